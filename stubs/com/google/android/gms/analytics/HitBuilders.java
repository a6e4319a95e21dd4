/*
 * Stand-in for Google Analytics' HitBuilders, whose implementation is not served: a hit is a map
 * that names its type.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	static final String HIT_TYPE = "hitType";

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// The type is keyed hitType here, not the real builder's parameter name.
			hit.put(HIT_TYPE, "screenview");
			return hit;
		}
	}
}

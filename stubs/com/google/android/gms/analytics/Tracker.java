/*
 * Stand-in for Google Analytics' Tracker, whose implementation is not served: it logs each hit it
 * is sent, with the screen name set before, and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public static final String TAG = "Tracker";

	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		// Only logs here; the real Tracker dispatches hits to Google Analytics.
		Log.i(TAG, hit.get(HitBuilders.HIT_TYPE) + ": " + screenName);
	}
}

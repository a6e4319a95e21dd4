/*
 * Stand-in for Google Analytics' GoogleAnalytics, whose implementation is not served: it hands
 * out trackers that log their hits and send nothing. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	/**
	 * The context is neither kept nor used in this stub, unlike the real one.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** The configuration resource is not read: the stand-in tracker has nothing to set up. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}

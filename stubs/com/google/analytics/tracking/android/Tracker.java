// Stand-in for Google Analytics' tracker: each hit is written as one log line, tag "GAV3".
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screenName) {
		Log.i("GAV3", trackingId + " view " + screenName);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("GAV3", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}

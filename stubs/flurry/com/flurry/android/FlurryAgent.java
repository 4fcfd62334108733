/*
 * Stand-in for Flurry's analytics SDK, whose server cannot be reached from here: it records each
 * event with its parameters through android.util.Log, under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	public static void onEvent(String eventId, Map<String, String> parameters) {
		// Only writes a log line here; Flurry's SDK sends events to its servers.
		Log.i("FlurryAgent", eventId + " " + parameters);
	}
}

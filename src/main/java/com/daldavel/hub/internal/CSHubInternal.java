/*
 * Static helpers for the hub: log output only in debug mode, a platform that is always "android",
 * and the device's Build model name.
 */
package com.daldavel.hub.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.daldavel.hub.api.CSHubSettings;

public class CSHubInternal {
	public static void log(String tag, String message) {
		if (CSHubSettings.isDebugMode()) {
			Log.d(tag, message);
		}
	}

	public static String getPlatform(Context context) {
		return "android";
	}

	public static String getDevice(Context context) {
		return Build.MODEL;
	}
}

/*
 * Holds per-app hub settings. These are the caller's gameIndex and appid, a platform, device and
 * country code that extras can override, and a table of API versions keyed by call name. The
 * constructor also scans the package's declared activities to decide whether more games are
 * enabled. Static methods expose a combined version string and a debug flag.
 */
package com.daldavel.hub.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daldavel.hub.internal.CSHubInternal;

import java.util.HashMap;

public class CSHubSettings {
	private static final String VERSION = "1.1.6a";
	private static final String LIBRARY_VERSION = "1.1.0";
	private static boolean debugMode = false;

	/* Modify Values */
	public String gameIndex;
	public String appid;
	public String udid;

	/* Auto Values */
	public String platform;
	public String device;

	public String apiDefaultVersion = "";
	/**
	 * Filled by the constructor with versions for specific call names, next to apiDefaultVersion.
	 */
	public HashMap<String, String> apiParticularVersion = null;
	public String apiCountryCode = "";
	/**
	 * Stays true unless the activity label check in the constructor turns it off.
	 */
	private boolean enableMoreGames = true;
	
	public CSHubSettings(Context context, String gameIndex, String appid, HashMap<String, Object> extras) {
		// check more games button
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		// The label of the ActivityGroupGames activity entry acts as a switch. A label reading
		// exactly "false" disables more games; any other label, or no such entry, leaves them
		// enabled.
		try {
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] list = pi.activities; 
			final int size = list.length;
			for (int i=0; i < size; i++) {
				ActivityInfo item = list[i];
		        if(item.name.equals("com.daldavel.hub.activity.ActivityGroupGames")){
		        	String label = item.loadLabel(pm).toString();
		        	if(label!=null&&label.equals("false")){
		        		this.enableMoreGames = false;
		        	}
		        }
			}
		} catch (PackageManager.NameNotFoundException e) {
			// When the package lookup fails, the stack trace is printed and enableMoreGames stays
			// true.
			e.printStackTrace();
		}
		
		
		
		// A null extras map is treated as empty, so every lookup below falls back to its derived
		// default.
		if (extras==null) extras = new HashMap<String, Object>();
		
		this.gameIndex = gameIndex;
		this.appid = appid;
		
		/* Default Setting Values */
		this.platform = extras.containsKey("platform") ? (String) extras.get("platform") : CSHubInternal.getPlatform(context);
		this.device = extras.containsKey("device") ? (String) extras.get("device") : CSHubInternal.getDevice(context);
		// Three-letter ISO language code of the current locale, e.g. an English locale gives
		// "eng".
		final String defaultCC = context.getResources().getConfiguration().locale.getISO3Language();
		this.apiCountryCode = extras.containsKey("apiCountryCode") ? (String) extras.get("apiCountryCode") : defaultCC;
		
		// A local map with the same name as the field; it is assigned to the field only at the end
		// of the constructor.
		HashMap<String, String> apiParticularVersion = new HashMap<String, String>();
		apiParticularVersion.put("logout", "1.0.0");
		apiParticularVersion.put("join_check_info", "1.0.0");
		apiParticularVersion.put("temp_username", "1.0.0");
		apiParticularVersion.put("join", "2.0.0");
		apiParticularVersion.put("modify_option_info", "2.0.0");
		apiParticularVersion.put("featured_info", "1.0.2");
		apiParticularVersion.put("private_avatar_modify", "1.0.0");
		apiParticularVersion.put("friend_request_list", "1.0.0");
		
		this.apiDefaultVersion = "1.0.1";
		this.apiParticularVersion = apiParticularVersion;
	}

	public static String getVersionInfo() {
		// E.g. the constants above give "v1.1.6a-1.1.0".
		return "v"+VERSION + "-" +LIBRARY_VERSION;	
	}

	public static boolean isDebugMode() {
		return debugMode;
	}
	
	public boolean isEnableMoreGames(){
		return this.enableMoreGames;
	}
}

/*
 * Static helpers that connect the app to its game server, analytics and the device's network
 * state. A single instance carries the main activity, which setActivity must store before
 * isUsableNetwork reads it. GetRedirectURL and TapjoyEvent build plain HTTP GET URLs from
 * gameServerAddress: one parses an XML reply into an ip and port, the other only fires a request.
 * Errors are printed and swallowed, so callers get default values instead of exceptions.
 */
package com.daldavel.wrapper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldavel.elpise.normal.freefull.google.cn.android.common.MainActivity;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WrapperUserDefined 
{
	/*--------------------------------
		SINGLETON DECLARATION - START
			Do not modify 
	--------------------------------*/
	private static WrapperUserDefined wrapperUserDefined = new WrapperUserDefined();
	
	public static WrapperUserDefined getInstance()
	{
		return wrapperUserDefined;
	}
	/*--------------------------------
		SINGLETON DECLARATION - END
	--------------------------------*/	
	
	
	
	/*--------------------------------
		ACTIVITY DECLARATION - START
			Do not modify 
	--------------------------------*/
    private static MainActivity activity = null;    // Main Activity
    private static Context context;

	public void setActivity(MainActivity _activity) 
	{
	    // The field is static, so the activity set on the singleton is also what the static
	    // methods such as isUsableNetwork see.
	    this.activity = _activity;
	}	
	/*--------------------------------
		ACTIVITY DECLARATION - END
	--------------------------------*/

	
	
	// The game server's address, from which GetRedirectURL and TapjoyEvent build their URLs.
	public static String gameServerAddress = "https://s.game-server.example";

	/*
	 * Declare YOUR_CUSTOM_FUNCTION() in here.
	 */
	public static void FlurryEvent(String eventID, String key, String value){
		// When key or value is null the map stays empty, and the event is still logged, just with
		// no parameters.
		Map<String, String> analyticsParams = new HashMap<String, String>();
    	if(key != null && value != null)
    		analyticsParams.put(key, value);
    	FlurryAgent.onEvent(eventID, analyticsParams);
	}
	
	public static void YOUR_CUSTOM_FUNCTION()
	{
		System.out.println("THIS IS YOUR_CUSTOM_FUNCTION()!!!!!!");
	}
	
	public static void getUniToEUCKR(String src) {
		 byte[] data; 
		 try { 
			 data =src.getBytes(); 
			 src = new String(data, "EUC-KR"); 
		     } catch(UnsupportedEncodingException e){ 
		    	 e.printStackTrace();
		     } 
		}
	
	public static void TapjoyEvent(String uid, String udid, int value)
	{
		// For uid "u1", udid "d2" and value 50 the query becomes "snuid=u1_d2&currency=50"; the
		// pieces are joined as given, without encoding.
		String Tapjoy_CallbackURL = gameServerAddress+"/game/elpise/tapjoy.c2s?snuid="+uid+"_"+udid+"&currency="+value;
		URL url = null;
		try {
			url = new URL(Tapjoy_CallbackURL);
			// Opening and at once closing the stream is enough to send the GET; the reply body is
			// never read.
			url.openConnection().getInputStream().close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Object GetRedirectURL(String uid, String Appid, String ver, String language)
	{
		String RedirectURL = gameServerAddress+"/game/elpise/redirect.c2s?uid="+uid+"&appid="+Appid+"&ver="+ver+"&lang="+language;
		System.out.println("GetRedirectURL : "+RedirectURL);
		URL url = null;
		String ip = new String();
		String port = new String();
		try {
			url = new URL(RedirectURL);
			url.openConnection();

			InputStream inputStream = url.openStream();

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			// The reply is decoded as EUC-KR whatever the server's header says.
			parser.setInput(inputStream, "euc-kr");
			
			boolean start_tag = false;
			try{
				int eventType = parser.getEventType();
				
				while(eventType != XmlPullParser.END_DOCUMENT){
					
					switch(eventType){
						case XmlPullParser.START_DOCUMENT:
							break;
							
						case XmlPullParser.START_TAG:
							String sTag = parser.getName();
							
							if(sTag.equals("server")){
								// ip and port are taken only between an opening and closing server
								// tag, so same-named tags elsewhere are ignored.
								start_tag = true;
							}
							
							if(start_tag){
								if(sTag.equals("ip")) {
									// nextText moves the parser to the matching end tag, so the
									// following next() call continues after this element; a later
									// ip or port inside a server element overwrites the earlier
									// one.
									sTag = parser.nextText();
									ip = sTag;
									System.out.println("start_tag : "+parser.getName()+" / "+sTag);
								}
								else if(sTag.equals("port")) {
									sTag = parser.nextText();
									port = sTag;
									System.out.println("start_tag : "+parser.getName()+" / "+sTag);
								}
							}
							break;
							
						case XmlPullParser.TEXT:
							break;
							
						case XmlPullParser.END_TAG:
							String eTag = parser.getName();
							
							if(eTag.equals("server")){
								start_tag = false;
							}
							break;
					}
					eventType = parser.next();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			inputStream.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String result = new String(ip+"|"+port);
		// The string is returned as a byte array in the platform default charset, typed as Object.
		return result.getBytes();	
	}

	// 0: mobile/WiMAX connected without Wi-Fi, 1: nothing connected, 2: Wi-Fi connected
	public static int isUsableNetwork()
	{
		// Wi-Fi being connected is the default outcome; the checks below lower it to 0 or 1.
		int usableNetwork = 2;
		
		ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo  mobile = null;
		NetworkInfo  wifi = null;
		NetworkInfo  wimax = null;
		
		try {
			mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wimax = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while querying is treated as if no network type exists, which leads to a
			// result of 1.
			mobile = null;
			wifi = null;
			wimax = null;
		}

		// For example, mobile and Wi-Fi both connected leaves the value at 2, because Wi-Fi takes
		// priority over mobile or WiMAX.
		if( (mobile != null && mobile.isConnected()) || (wimax != null && wimax.isConnected()) ) {
			if(wifi == null || !wifi.isConnected() )
				usableNetwork = 0;
		}
		else if(wifi == null || !wifi.isConnected() )
			usableNetwork = 1;

		return usableNetwork;
	}
	
	/**
	 * Implemented in native code and linked through JNI, so its behaviour is defined outside Java.
	 */
	public static native void nativeFocusChanged(boolean hasFocus);
}

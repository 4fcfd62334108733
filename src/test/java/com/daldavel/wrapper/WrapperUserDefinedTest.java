/*
 * Tests the wrapper's static functions with MainActivity started under Robolectric. Network status
 * is checked through the shadow connectivity service, Flurry events through the FlurryAgent stub's
 * log lines, and the redirect and Tapjoy calls against a loopback GameServer. That server's
 * address goes into the shared static gameServerAddress, which each server test sets for itself.
 * The last call in each of those tests runs after the server stops, to check how the wrapper
 * behaves with no server.
 */
package com.daldavel.wrapper;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.ConnectivityManager.TYPE_WIMAX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldavel.elpise.normal.freefull.google.cn.android.common.MainActivity;
import com.daldavel.gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WrapperUserDefinedTest {
	/**
	 * Builds a NetworkInfo with no detailed state, subtype 0 and available set to true; only the
	 * type and the connected state vary.
	 */
	private static NetworkInfo network(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(null, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void theAppStartsAndRegistersWithTheWrapper() {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wrapper keeps the launcher in its private static field named activity.
		assertSame(activity, ReflectionHelpers.getStaticField(WrapperUserDefined.class, "activity"));
	}

	@Test
	public void isUsableNetworkTellsWifiFromMobileFromNothing() {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ShadowConnectivityManager connectivity =
				shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The settings build on one another. Mobile connected with wifi disconnected gives 0, then
		// wifi connected gives 2. Then mobile disconnected with the wifi entry cleared gives 1,
		// and adding a connected WiMAX entry gives 0.
		connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, true));
		connectivity.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, false));
		assertEquals(0, WrapperUserDefined.isUsableNetwork());
		connectivity.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, true));
		assertEquals(2, WrapperUserDefined.isUsableNetwork());
		connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, false));
		connectivity.setNetworkInfo(TYPE_WIFI, null);
		assertEquals(1, WrapperUserDefined.isUsableNetwork());
		connectivity.setNetworkInfo(TYPE_WIMAX, network(TYPE_WIMAX, true));
		assertEquals(0, WrapperUserDefined.isUsableNetwork());
	}

	@Test
	public void flurryEventSendsItsParameterOnlyWhenKeyAndValueAreGiven() {
		WrapperUserDefined.FlurryEvent("buy", "item", "sword");
		// A null key gives an empty parameter map, as the second log line shows.
		WrapperUserDefined.FlurryEvent("open", null, "shop");
		assertEquals("buy {item=sword}", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		assertEquals("open {}", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
	}

	@Test
	public void getRedirectURLGivesWhatTheServerHandsOutAndEmptyWithoutServer() throws Exception {
		// Port 0 binds a free port; "7777" is only the port that the redirect answer hands out.
		final GameServer server = new GameServer(0, "127.0.0.1", "7777");
		WrapperUserDefined.gameServerAddress = server.address();
		// The result is an Object holding bytes, decoded here with the default charset into
		// ip|port.
		assertEquals("127.0.0.1|7777", new String((byte[]) WrapperUserDefined.GetRedirectURL("u1", "app", "1.0", "eng")));
		// The wrapper sends uid, appid, ver and lang, in that order.
		assertEquals("uid=u1&appid=app&ver=1.0&lang=eng", server.lastQuery);
		server.stop();
		// With the server gone the call still returns, with both halves empty.
		assertEquals("|", new String((byte[]) WrapperUserDefined.GetRedirectURL("u1", "app", "1.0", "eng")));
	}

	@Test
	public void tapjoyEventReachesTheServerAndOutlivesItsAbsence() throws Exception {
		final GameServer server = new GameServer(0, "127.0.0.1", "7777");
		WrapperUserDefined.gameServerAddress = server.address();
		WrapperUserDefined.TapjoyEvent("u1", "d1", 30);
		server.stop();
		// The user and the device are joined with an underscore into snuid.
		assertEquals("snuid=u1_d1&currency=30", server.lastQuery);
		// Passes as long as the call does not throw with no server listening.
		WrapperUserDefined.TapjoyEvent("u1", "d1", 30);
	}
}

/*
 * Works as a smoke run rather than a check: nothing is asserted, so the printed output is the
 * result, and the run fails only if a call throws.
 */
package com.daldavel.elpise.normal.freefull.google.cn.android.common;

import com.daldavel.gameserver.GameServer;
import com.daldavel.wrapper.WrapperUserDefined;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric (mvn -q test -Dtest=AppStart): MainActivity is created,
 * started and resumed, then, standing in for the game's native engine, which is not rebuilt,
 * this calls the wrapper's functions that the engine calls and prints what each gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Sends android.util.Log output, such as the FlurryAgent line that FlurryEvent leads to,
		// to standard output beside the printed results.
		ShadowLog.stream = System.out;
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		System.out.println("MainActivity started: " + activity);
		System.out.println("isUsableNetwork: " + WrapperUserDefined.isUsableNetwork());
		WrapperUserDefined.FlurryEvent("game_start", "stage", "1");
		final GameServer server = new GameServer(0, "127.0.0.1", "9000");
		// Must be set before GetRedirectURL and TapjoyEvent, which send their requests to this
		// address.
		WrapperUserDefined.gameServerAddress = server.address();
		System.out.println("GetRedirectURL: "
				+ new String((byte[]) WrapperUserDefined.GetRedirectURL("user1", "elpise", "1.0", "eng")));
		WrapperUserDefined.TapjoyEvent("user1", "device1", 50);
		// Frees the port once both requests are done.
		server.stop();
	}
}

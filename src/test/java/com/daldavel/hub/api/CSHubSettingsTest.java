/*
 * Checks how CSHubSettings fills its fields. Values in the extras map take precedence. With null
 * extras, the platform and device come from the hub's helpers and the API versions come from
 * built-in defaults. The more-games switch is read from an activity's label.
 */
package com.daldavel.hub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CSHubSettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void extrasOverrideTheDefaults() {
		// The keys platform, device and apiCountryCode each override the matching field.
		final HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("platform", "ios");
		extras.put("device", "pad");
		extras.put("apiCountryCode", "kor");
		final CSHubSettings settings = new CSHubSettings(context, "7", "app", extras);
		assertEquals("ios", settings.platform);
		assertEquals("pad", settings.device);
		assertEquals("kor", settings.apiCountryCode);
	}

	@Test
	public void withoutExtrasTheHubAndLocaleGiveTheValues() {
		final CSHubSettings settings = new CSHubSettings(context, "7", "app", null);
		assertEquals("android", settings.platform);
		assertEquals(Build.MODEL, settings.device);
		assertEquals("eng", settings.apiCountryCode);
		assertEquals("1.0.1", settings.apiDefaultVersion);
		// Named API calls carry their own versions beside the 1.0.1 default.
		assertEquals("2.0.0", settings.apiParticularVersion.get("join"));
		assertEquals("1.0.2", settings.apiParticularVersion.get("featured_info"));
		assertTrue(settings.isEnableMoreGames());
		assertEquals("v1.1.6a-1.1.0", CSHubSettings.getVersionInfo());
	}

	@Test
	public void aGamesActivityLabelledFalseTurnsMoreGamesOff() {
		final ActivityInfo games = new ActivityInfo();
		games.packageName = context.getPackageName();
		// More games is read from the label of the activity with this name; with no such activity
		// registered it stays on, and the label "false" turns it off.
		games.name = "com.daldavel.hub.activity.ActivityGroupGames";
		games.nonLocalizedLabel = "false";
		games.applicationInfo = context.getApplicationInfo();
		shadowOf(context.getPackageManager()).addOrUpdateActivity(games);
		assertFalse(new CSHubSettings(context, "7", "app", null).isEnableMoreGames());
	}
}

/*
 * Starts a named child activity through the tab group's manager and makes its window's decor view
 * the group's content, animating it in unless the intent opts out. It does not change activityIds;
 * the entry at the given index only selects the animation.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

class StartChildAnimatedRunnable implements Runnable {
	final TabGroupActivity tabGroup;
	private final String activityName;
	private final Intent intent;
	private final int index;

	StartChildAnimatedRunnable(TabGroupActivity tabGroup, String activityName, Intent intent, int index) {
		this.tabGroup = tabGroup;
		this.activityName = activityName;
		this.intent = intent;
		this.index = index;
	}

	@Override
	public void run() {
		CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 2");
		final Window w = tabGroup.manager.startActivity(activityName, intent);
		final View decorView = w.getDecorView();
		// The animation plays unless the intent carries an "animation" extra equal to "no"; with
		// no such extra, it animates.
		if (!intent.hasExtra("animation") || !intent.getStringExtra("animation").equals("no")) {
			// The index is read when run, so it must be valid in activityIds at that time.
			decorView.startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(index), "fromInToTop"));
		}
		tabGroup.setContentView(decorView);
	}
}

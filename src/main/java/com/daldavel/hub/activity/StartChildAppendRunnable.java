/*
 * Starts a named child activity, pushes its name onto the tab group's activityIds, and makes its
 * decor view the group's content. The entry animation plays only when another child is already in
 * the list, so the first child appears without animation.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

class StartChildAppendRunnable implements Runnable {
	final TabGroupActivity tabGroup;
	private final String activityName;
	private final Intent intent;

	StartChildAppendRunnable(TabGroupActivity tabGroup, String activityName, Intent intent) {
		this.tabGroup = tabGroup;
		this.activityName = activityName;
		this.intent = intent;
	}

	@Override
	public void run() {
		CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 3");
		final Window w = tabGroup.manager.startActivity(activityName, intent);
		// The name is added after startActivity, so the last entry is this child. The size check
		// below is then true only if something was already in the list, e.g. size 2 after adding a
		// second child.
		tabGroup.activityIds.add(activityName);
		final View decorView = w.getDecorView();
		if (tabGroup.activityIds.size() > 1) {
			// An "animation" extra equal to "no" suppresses the animation; a missing extra means
			// animate.
			if (!intent.hasExtra("animation") || !intent.getStringExtra("animation").equals("no")) {
				// The animation key comes from the just-added name at the top of the list.
				decorView.startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(tabGroup.activityIds.size() - 1), "fromOutToTop"));
			}
		}
		tabGroup.setContentView(decorView);
	}
}

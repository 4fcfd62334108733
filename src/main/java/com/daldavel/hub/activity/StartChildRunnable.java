/*
 * Handles opening a child in the tab group in one of two ways. With no current activity, it pushes
 * the name, starts the activity and shows its window at once, without animation. Otherwise, it
 * starts nothing and only animates the current activity's decor view. The animation key depends on
 * whether the target name is already in activityIds.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

class StartChildRunnable implements Runnable {
	final TabGroupActivity tabGroup;
	private final Activity currentActivity;
	private final String activityName;
	private final Intent intent;

	StartChildRunnable(TabGroupActivity tabGroup, Activity currentActivity, String activityName, Intent intent) {
		this.tabGroup = tabGroup;
		this.currentActivity = currentActivity;
		this.activityName = activityName;
		this.intent = intent;
	}

	@Override
	public void run() {
		// A null current activity means there is no outgoing view to animate, so the child is
		// shown directly.
		if (currentActivity==null) {
			tabGroup.activityIds.add(activityName);
			CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 1");
			final Window w = tabGroup.manager.startActivity(activityName, intent);
			tabGroup.setContentView(w.getDecorView());
		} else {
			// This branch expects activityIds to be non-empty; with an empty list, topIndex is -1.
			final int topIndex = tabGroup.activityIds.size() - 1;
			// A name already in the list plays "fromTopToOut" on the top entry, and a new name
			// plays "fromTopToIn". Either is skipped when the intent's "animation" extra is "no".
			if (tabGroup.activityIds.contains(activityName)) {
				if (!intent.hasExtra("animation") || !intent.getStringExtra("animation").equals("no")) {
					currentActivity.getWindow().getDecorView().startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(topIndex), "fromTopToOut"));
				}
				
			} else {
				if (!intent.hasExtra("animation") || !intent.getStringExtra("animation").equals("no")) {
					currentActivity.getWindow().getDecorView().startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(topIndex), "fromTopToIn"));
				}
			}
		}
	}
}

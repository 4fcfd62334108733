/*
 * Destroys one child of the tab group and drops its id from activityIds once an animation
 * finishes, so the removal waits for the animation to end.
 */
package com.daldavel.hub.activity;

import android.view.animation.Animation;

class RemoveChildListener implements Animation.AnimationListener {
	final TabGroupActivity tabGroup;
	private final int index;

	RemoveChildListener(TabGroupActivity tabGroup, int index) {
		this.tabGroup = tabGroup;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The index is fixed at construction, so it must still point at the same entry when the
		// animation ends; the id is read before the entry is removed.
		tabGroup.manager.destroyActivity(tabGroup.activityIds.get(index), true);
		tabGroup.activityIds.remove(index);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

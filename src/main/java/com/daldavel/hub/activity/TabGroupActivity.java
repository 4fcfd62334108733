/*
 * Keeps named child activities in the LocalActivityManager and their names in a parallel list.
 * startChildActivity uses that list to decide whether to push a child, show one again or do
 * nothing, and posts the start work to the main looper. Children above a child shown again are
 * removed partly at once and partly by the exit slide from getNavigationAnimation, whose listener
 * removes the leaving child when the slide ends. So the name list can briefly hold a child that is
 * no longer shown.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

/**
 * The hub's tab group: it stacks child activities and shows the top one as its content.
 */
public class TabGroupActivity extends ActivityGroup {
	final LocalActivityManager manager = getLocalActivityManager();
	/** Child names, bottom first. */
	final ArrayList<String> activityIds = new ArrayList<String>();
	/**
	 * Posted tasks run only after startChildActivity returns, so they come after its synchronous
	 * removals.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the named child: a new name goes on top of the stack, a name already on it is shown
	 * again and the children above it are removed.
	 */
	public void startChildActivity(String activityName, Intent intent) {
		final Activity current = manager.getCurrentActivity();
		final int index = activityIds.indexOf(activityName);
		// On an empty stack indexOf gives -1, which equals size()-1, so the current != null test
		// is what lets the first child through.
		if (current != null && index == activityIds.size() - 1) {
			return; // already shown: its exit animation would remove it
		}
		handler.post(new StartChildRunnable(this, current, activityName, intent));
		// With no child yet, only the start task is posted.
		if (current == null) {
			return;
		}
		if (index < 0) {
			handler.post(new StartChildAppendRunnable(this, activityName, intent));
			return;
		}
		handler.post(new StartChildAnimatedRunnable(this, activityName, intent, index));
		// The hidden children go now, top first so that each position still holds; the shown one
		// goes when its exit animation ends (see getNavigationAnimation), or now without animation.
		final boolean animated = !"no".equals(intent.getStringExtra("animation"));
		// Example: with names [a, b, c], showing a again (index 0) with animation removes position
		// 1 now and leaves position 2 to its exit slide; without animation it removes 2, then 1.
		for (int i = activityIds.size() - (animated ? 2 : 1); i > index; i--) {
			new RemoveChildListener(this, i).onAnimationEnd(null);
		}
	}

	/**
	 * Slides a child's window sideways: "fromOutToTop" in from the right, "fromTopToIn" back to
	 * the left, "fromTopToOut" out to the right, "fromInToTop" in from the left.
	 */
	public Animation getNavigationAnimation(String activityName, String key) {
		// Offsets are fractions of the window's own width, so 1 is one full width; a key not named
		// here gives 0 to 0, which does not move the window.
		final float from = key.equals("fromOutToTop") ? 1f : key.equals("fromInToTop") ? -1f : 0f;
		final float to = key.equals("fromTopToOut") ? 1f : key.equals("fromTopToIn") ? -1f : 0f;
		final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
				Animation.RELATIVE_TO_SELF, to, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		animation.setDuration(300);
		if (key.equals("fromTopToOut")) {
			// Only the leaving child's slide removes it; its position is looked up now, while its
			// name is still in the list.
			animation.setAnimationListener(new RemoveChildListener(this, activityIds.indexOf(activityName)));
		}
		return animation;
	}
}

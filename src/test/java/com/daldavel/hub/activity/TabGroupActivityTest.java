/*
 * Drives TabGroupActivity under Robolectric with two empty child activities, stepping the main
 * looper by hand. This lets each test check the group between the tasks that startChildActivity
 * posts and again after an exit slide's listener has run. show() builds the intent, run(n) steps
 * the posted tasks, and idle() drains the queue, animations included.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabGroupActivityTest {
	/**
	 * Empty children: only their windows' decor views matter, as the content the group shows.
	 */
	public static class First extends Activity {
	}

	public static class Second extends Activity {
	}

	private TabGroupActivity group;

	@Before
	public void setUp() {
		// Puts a fake into the sdksandbox Flags' static FEATURE_FLAGS, with the SDK-based-context
		// flag off, before the group is built.
		final FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		group = Robolectric.buildActivity(TabGroupActivity.class).setup().get();
		// Registers each child with the shadow package manager, so intents naming First or Second
		// resolve when the group starts them.
		for (Class<?> child : Arrays.asList(First.class, Second.class)) {
			final ActivityInfo info = new ActivityInfo();
			info.packageName = group.getPackageName();
			info.name = child.getName();
			info.nonLocalizedLabel = child.getSimpleName();
			info.applicationInfo = group.getApplicationInfo();
			shadowOf(group.getPackageManager()).addOrUpdateActivity(info);
		}
	}

	private void show(String name, Class<?> child, boolean animated) {
		final Intent intent = new Intent(group, child);
		// Only the extra "no" turns animation off; leaving the extra out means the child is
		// animated.
		if (!animated) {
			intent.putExtra("animation", "no");
		}
		group.startChildActivity(name, intent);
	}

	private View decorView(String name) {
		return group.manager.getActivity(name).getWindow().getDecorView();
	}

	private View content() {
		// The group's content view, compared with a child's decor view to tell which child is
		// shown.
		return ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the next posted tasks, before any animation they start has ended. */
	private static void run(int tasks) {
		for (int i = 0; i < tasks; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void showFirstThenSecond() {
		show("first", First.class, true);
		idle();
		show("second", Second.class, true);
		idle();
	}

	@Test
	public void aSecondChildGoesOnTopOfTheFirst() {
		showFirstThenSecond();
		// The first child stays alive beneath the second.
		assertEquals(Arrays.asList("first", "second"), group.activityIds);
		assertSame(decorView("second"), content());
		assertNotNull(group.manager.getActivity("first"));
	}

	@Test
	public void goingBackShowsTheFirstAndRemovesTheSecondWhenItsAnimationEnds() {
		showFirstThenSecond();
		final View second = decorView("second");
		show("first", First.class, true);
		// Runs the two tasks posted for a name already on the stack, so the first child is shown
		// while the second is still sliding out.
		run(2);
		assertSame(decorView("first"), content());
		assertNotNull(second.getAnimation());
		// The second child's name stays in the list until its slide ends.
		assertEquals(Arrays.asList("first", "second"), group.activityIds);
		// Draining the queue ends the slide, and its listener removes the second child.
		idle();
		assertEquals(Arrays.asList("first"), group.activityIds);
		assertNull(group.manager.getActivity("second"));
	}

	@Test
	public void withoutAnimationChildrenComeAndGoAtOnce() {
		show("first", First.class, false);
		idle();
		show("second", Second.class, false);
		// Runs the start and append tasks that are posted for a new name.
		run(2);
		final View first = decorView("first");
		final View second = decorView("second");
		assertNull(first.getAnimation());
		assertNull(second.getAnimation());
		idle();
		show("first", First.class, false);
		// Without animation the removal happens at once, and it is checked here before any posted
		// task runs.
		assertEquals(Arrays.asList("first"), group.activityIds);
		assertNull(group.manager.getActivity("second"));
		// The two tasks for showing the first child again bring back the same child, still without
		// animation.
		run(2);
		assertSame(first, content());
		assertNull(first.getAnimation());
		assertNull(second.getAnimation());
	}
}

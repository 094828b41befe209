/*
 * Follows a cold start from the launcher. The launch intent must name BazhiActivity, whose
 * creation shows a title view and copies bazhi.db to external storage. After 1500 ms it starts
 * MainActivity, finishes itself and sets a fade and hold transition.
 */
package com.welvinor.bazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The start: the launcher's splash copies the database and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashCopiesDatabaseThenOpensMainScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welvinor.bazhi");
		assertEquals(BazhiActivity.class.getName(), launch.getComponent().getClassName());

		// Only create() runs, so the database copy and the delayed start must come from onCreate
		// or from work it schedules.
		BazhiActivity splash = Robolectric.buildActivity(BazhiActivity.class, launch).create().get();
		ShadowActivity shadow = shadowOf(splash);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("生辰八字", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "bazhi/bazhi.db").length() > 0);

		// Idling 1499 ms and then 1 ms pins the delay at exactly 1500 ms: nothing is started a
		// millisecond early.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertNull(shadow.getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// fade is the enter animation for the main screen and hold is the exit animation for the
		// splash.
		assertEquals(R.anim.fade, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.hold, shadow.getPendingTransitionExitAnimationResourceId());
	}
}

/*
 * Drives the rating screen the way a user reaches it: from the main screen's score button, through
 * the intent that button starts, to each of the rating screen's three buttons.
 */
package com.welvinor.bazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating screen, opened by the main screen's score button. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void scoreButtonOpensRatingScreenWhoseButtonsOpenTheMarket() {
		MainActivity main = MainActivityTest.open().get();
		main.findViewById(R.id.btnScore).performClick();
		// Robolectric records a started activity instead of launching it, so the test reads the
		// intent and builds the screen from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		about.findViewById(R.id.btnScoreApp).performClick();
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// This holds only while getPackageName() returns com.welvinor.bazhi.
		assertEquals("market://details?id=com.welvinor.bazhi", market.getDataString());
		about.findViewById(R.id.btnMoreApp).performClick();
		assertEquals("market://search?q=pub:SampleSoft", shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnback).performClick();
		// The back button calls finish(), which sets isFinishing while the activity object still
		// exists.
		assertTrue(about.isFinishing());
	}
}

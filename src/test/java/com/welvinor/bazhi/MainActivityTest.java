/*
 * Exercises the main screen through its views and dialogs as a user would. The static helpers
 * open, chooseDate, chooseHour and text are shared with the other screen tests. open builds a
 * resumed MainActivity. The choose helpers press a button, set the picker that appears and confirm
 * it. text reads the string a TextView shows. Each test starts with external storage mounted,
 * because saving, restoring and submitting depend on it. Tests that need storage gone switch the
 * state themselves partway through.
 */
package com.welvinor.bazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTimePickerDialog;

/** The main screen: birth data chosen, saved and restored; submit, about, Back and the banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void mountStorage() {
		// Mounted is the state every test here expects at the start; one test sets it to removed
		// and later back again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static ActivityController<MainActivity> open() {
		// setup() runs create, start, postCreate, resume and visible, so the activity's views and
		// listeners are ready when the controller returns.
		return Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
	}

	static void chooseDate(MainActivity main, int year, int month0, int day) {
		main.findViewById(R.id.btnyear).performClick();
		// getLatestDialog returns the dialog the click just opened; the cast fails the test if it
		// is not a date picker.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month0 is zero-based like Calendar, so 2 means March, and the button then shows it
		// one-based, as in 1990-3-15.
		dialog.updateDate(year, month0, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the confirm click posted, so the button text is
		// updated before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void chooseHour(MainActivity main, int hour) {
		main.findViewById(R.id.btntime).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The picker must be in 24-hour mode; only the hour is set and the minutes stay 0.
		assertTrue(((ShadowTimePickerDialog) shadowOf(dialog)).getIs24HourView());
		dialog.updateTime(hour, 0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(android.app.Activity activity, int id) {
		// The view is cast, so the id must name a TextView or a subclass such as a Button.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void datePickerShowsChosenDateAndReplacesIt() {
		MainActivity main = open().get();
		chooseDate(main, 1990, 2, 15);
		assertEquals("1990-3-15", text(main, R.id.btnyear));
		chooseDate(main, 2001, 11, 31);
		assertEquals("2001-12-31", text(main, R.id.btnyear));
	}

	@Test
	public void hourPickerShowsHourAndBranch() {
		MainActivity main = open().get();
		chooseHour(main, 23);
		// The shown text is the hour followed by its two-hour branch: 23 gives 子时 and 7 gives 辰时.
		assertEquals("23点 子时", text(main, R.id.btntime));
		chooseHour(main, 7);
		assertEquals("7点 辰时", text(main, R.id.btntime));
	}

	@Test
	public void sexBoxesActAsOneChoice() {
		MainActivity main = open().get();
		CheckBox nan = main.findViewById(R.id.checkBoxNan);
		CheckBox nv = main.findViewById(R.id.checkBoxNv);
		// 男 starts checked, and clicking either box unchecks the other.
		assertTrue(nan.isChecked());
		nv.performClick();
		assertTrue(nv.isChecked());
		assertFalse(nan.isChecked());
		nan.performClick();
		assertTrue(nan.isChecked());
		assertFalse(nv.isChecked());
	}

	@Test
	public void birthDataIsSavedAndRestoredOnlyWithStorage() {
		MainActivity main = open().get();
		chooseDate(main, 1990, 2, 15);
		chooseHour(main, 7);
		main.findViewById(R.id.checkBoxNv).performClick();

		// main is never paused or destroyed here, so the choices must already be stored once each
		// one is confirmed.
		MainActivity again = open().get();
		assertEquals("1990-3-15", text(again, R.id.btnyear));
		assertEquals("7点 辰时", text(again, R.id.btntime));
		assertTrue(((CheckBox) again.findViewById(R.id.checkBoxNv)).isChecked());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Read just before the unmounted screen opens, because without storage its defaults come
		// from the current date and hour.
		Calendar now = Calendar.getInstance();
		MainActivity unmounted = open().get();
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
				text(unmounted, R.id.btnyear));
		assertTrue(text(unmounted, R.id.btntime).startsWith(now.get(Calendar.HOUR_OF_DAY) + "点 "));
		assertTrue(((CheckBox) unmounted.findViewById(R.id.checkBoxNan)).isChecked());
		// This 1970 choice is made while storage is removed; the reopened screen below still shows
		// 1990, so it was not stored.
		chooseDate(unmounted, 1970, 0, 1);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("1990-3-15", text(open().get(), R.id.btnyear));
	}

	@Test
	public void submitOpensResultOrWarnsWithoutStorage() {
		MainActivity main = open().get();
		main.findViewById(R.id.btnsubmit).performClick();
		// With storage mounted, submit starts ResultActivity.
		assertEquals(ResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		main.findViewById(R.id.btnsubmit).performClick();
		// Without storage nothing is started; a warning dialog appears instead and the screen
		// stays open.
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("SD卡当前不可用，无法进行测算！", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutOpensTextScreenWhoseBackReturns() {
		MainActivity main = open().get();
		main.findViewById(R.id.btnAbout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TextInfoActivity.class.getName(), intent.getComponent().getClassName());

		TextInfoActivity info = Robolectric.buildActivity(TextInfoActivity.class, intent).setup().get();
		assertEquals("生辰八字", text(info, R.id.textTitle));
		// The text screen loads its body as HTML into a WebView, and the shadow keeps the data of
		// the last loadDataWithBaseURL call.
		String html = shadowOf((WebView) info.findViewById(R.id.textViewInfo)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("免责申明"));
		info.findViewById(R.id.btnback).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity main = open().get();
		// Back opens a confirm dialog instead of finishing the screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出生辰八字吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismissal runs through the looper, so the looper is idled before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void mainAndTextScreensHoldBannerAndReleaseIt() {
		ActivityController<MainActivity> main = open();
		assertTrue(((LinearLayout) main.get().findViewById(R.id.ad_Layout)).getChildAt(0) instanceof AdView);
		// The full pause, stop and destroy run must finish without error while the banner is
		// attached.
		main.pause().stop().destroy();

		// A Title extra alone is enough for TextInfoActivity to set up.
		Intent intent = new Intent().putExtra("Title", "t");
		ActivityController<TextInfoActivity> info = Robolectric.buildActivity(TextInfoActivity.class, intent).setup();
		assertTrue(((LinearLayout) info.get().findViewById(R.id.ad_Layout)).getChildAt(0) instanceof AdView);
		info.pause().stop().destroy();
	}
}

/*
 * Checks the result screen for a birth chosen on the main screen, and the chart service behind it.
 * resultFor walks the main-screen flow (date, hour, sex, submit) and builds ResultActivity from
 * the intent that submit started. These checks therefore depend on MainActivityTest's helpers and
 * on mounted storage. The pillar tests call BaZhi_Serverce.BaZhiCheSuang directly. Positions 0 to
 * 7 of its list hold the stems and branches of the year, month, day and hour pillars in that
 * order, and readings come later in the list.
 */
package com.welvinor.bazhi;

import static com.welvinor.bazhi.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.welvinor.bazhi.service.BaZhi_Serverce;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The result screen: the chart of a birth chosen on the main screen and its eight readings. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * month0 is zero-based and hour runs from 0 to 23; female decides which sex box is clicked
	 * before submitting.
	 */
	static ResultActivity resultFor(int year, int month0, int day, int hour, boolean female) {
		MainActivity main = MainActivityTest.open().get();
		MainActivityTest.chooseDate(main, year, month0, day);
		MainActivityTest.chooseHour(main, hour);
		main.findViewById(female ? R.id.checkBoxNv : R.id.checkBoxNan).performClick();
		main.findViewById(R.id.btnsubmit).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	@Test
	public void chartOfAManBornAtNewYear() {
		// 1984-02-02 at 23点 is lunar 正月初一, yet the year pillar is still 癸亥, because the pillar
		// year turns at the start of spring rather than at the lunar new year.
		ResultActivity result = resultFor(1984, 1, 2, 23, false);
		assertEquals("1984年02月02日 23点", text(result, R.id.textYangli));
		assertEquals("1984年正月初一 子时", text(result, R.id.textNongli));
		assertEquals("(乾造)癸亥 乙丑 丙寅 戊子 ", text(result, R.id.textBazhi));
		assertEquals("水水 木土 火木 土水 ", text(result, R.id.textWuxing));
		assertEquals("大海水 海中金 炉中火 霹雳火 ", text(result, R.id.textNaying));
	}

	@Test
	public void chartOfAWomanBornOnTheFirstOf2000() {
		// Midnight on 2000-01-01 still falls in lunar 1999 and in the 己卯 year.
		ResultActivity result = resultFor(2000, 0, 1, 0, true);
		assertEquals("1999年十一月廿五 子时", text(result, R.id.textNongli));
		assertEquals("(坤造)己卯 丙子 戊午 壬子 ", text(result, R.id.textBazhi));
		assertEquals("土木 火水 土火 水水 ", text(result, R.id.textWuxing));
		assertEquals("城头土 涧下水 天上火 桑柘木 ", text(result, R.id.textNaying));
	}

	@Test
	public void eachButtonOpensItsReadingAndBackReturns() {
		ResultActivity result = resultFor(1984, 1, 2, 23, false);
		int[] buttons = { R.id.btnxinge, R.id.btnrigan, R.id.btnminyun, R.id.btnaiqing, R.id.btnshiye,
				R.id.btncaiyun, R.id.btnjiankang, R.id.btnriyueshi };
		String[] titles = { "性格分析", "日干心性", "命造简批", "爱情分析", "事业分析", "财运分析", "健康分析", "日月时命理" };
		// Each pass clicks one reading button and checks the screen it opens by its title and by a
		// non-empty body.
		for (int i = 0; i < buttons.length; i++) {
			result.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(result).getNextStartedActivity();
			TextInfoActivity info = Robolectric.buildActivity(TextInfoActivity.class, intent).setup().get();
			assertEquals(titles[i], text(info, R.id.textTitle));
			String html = shadowOf((WebView) info.findViewById(R.id.textViewInfo)).getLastLoadDataWithBaseURL().data;
			// The body is the text between the style's closing px;'> and </body>; a body made only
			// of <br/> tags counts as empty.
			String reading = html.substring(html.indexOf("px;'>") + 5, html.indexOf("</body>"));
			assertFalse(titles[i], reading.replace("<br/>", "").isEmpty());
			if (i == 2) {
				// A 丙 day with a 亥 year branch has 天乙贵人 (亥 is branch 0).
				assertTrue(reading.startsWith("1.") && reading.contains("命带天乙贵人"));
			}
			info.findViewById(R.id.btnback).performClick();
			assertTrue(info.isFinishing());
		}
		// Opening and closing the readings leaves the result screen running until its own back
		// button is pressed.
		assertFalse(result.isFinishing());
		result.findViewById(R.id.btnback).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void pillarsTurnAtTheStartOfSpringAndAtHourBoundaries() {
		// Feb 4 starts the new year and the 寅 month; 21点 is 亥时, the one hour branch without the +8 stem offset.
		ArrayList<String> chart = BaZhi_Serverce.BaZhiCheSuang(RuntimeEnvironment.getApplication(), 1984, 2, 4, 21, 1);
		// Here the month is passed one-based, so 2 is February, unlike resultFor's month0.
		assertEquals("甲子丙寅", chart.get(0) + chart.get(1) + chart.get(2) + chart.get(3));
		assertEquals("戊辰癸亥", chart.get(4) + chart.get(5) + chart.get(6) + chart.get(7));
		// One day earlier, at 22点, the year and month are still 癸亥 and 乙丑.
		chart = BaZhi_Serverce.BaZhiCheSuang(RuntimeEnvironment.getApplication(), 1984, 2, 3, 22, 1);
		assertEquals("癸亥乙丑丁卯辛亥", chart.get(0) + chart.get(1) + chart.get(2) + chart.get(3)
				+ chart.get(4) + chart.get(5) + chart.get(6) + chart.get(7));
	}

	@Test
	public void eyeNoteNeedsMetalWithWoodStems() {
		// 庚年 甲月 and 壬时: metal with wood. 庚年 辛月 and 丙时: metal with fire, no wood.
		String note = "要注意预防眼睛方面的疾病";
		// Position 16 of the list holds the reading that may carry the eye note.
		assertTrue(BaZhi_Serverce.BaZhiCheSuang(RuntimeEnvironment.getApplication(), 2000, 8, 15, 12, 1).get(16).contains(note));
		assertFalse(BaZhi_Serverce.BaZhiCheSuang(RuntimeEnvironment.getApplication(), 2000, 5, 20, 8, 1).get(16).contains(note));
	}

	@Test
	public void logoLoopsEndOnceTheScreensAreDestroyed() {
		ActivityController<MainActivity> main = MainActivityTest.open();
		// Built without an intent, so ResultActivity must set up even with no birth data.
		ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class).setup();
		main.pause().stop().destroy();
		result.pause().stop().destroy();
		// Thirty seconds of looper time runs any delayed tasks; because nothing reschedules after
		// destroy, the queue ends empty and the next task time is ZERO.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}

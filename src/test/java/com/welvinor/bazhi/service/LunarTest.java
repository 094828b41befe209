package com.welvinor.bazhi.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The lunar date and the 日月时命理 reading keyed by it. */
@RunWith(RobolectricTestRunner.class)
public class LunarTest {

	static Lunar lunar(int year, int month0, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month0, day);
		return new Lunar(c);
	}

	@Test
	public void lastDayOfTheYearAndLeapMonth() {
		assertEquals("2023年腊月三十", lunar(2024, 1, 9).toString());
		Lunar leap = lunar(2023, 2, 22);
		assertEquals("闰二月", leap.GetMonth());
		assertEquals("初一", leap.GetDay());
	}

	@Test
	public void riyueshiReadsTheDayMonthAndHourNames() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// 1984-02-02 is 正月初一: the day by its lunar name, the month by the solar month's name, then
		// the hour by its branch (23点 is 子时).
		ArrayList<String> texts = BaZhi_Config.rysmn(context, 1984, 2, 2, 23);
		assertEquals("初一日生人，生于上旬，早年得力，凡事喜欢争先。", texts.get(0));
		assertEquals("二月生人，生机勃勃，做事有干劲。", texts.get(1));
		assertEquals("子时生人，夜半阳生，心思深沉，善于谋划。", texts.get(2));
	}
}

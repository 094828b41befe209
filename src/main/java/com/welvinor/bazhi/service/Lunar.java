package com.welvinor.bazhi.service;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a solar date, named with BaZhi_Config.MonName() and DayName().
 */
public class Lunar {

	private final int year;
	private final int month;
	private final int day;
	private final boolean leap;

	public Lunar(Calendar cal) {
		ChineseCalendar chinese = new ChineseCalendar(cal.getTime());
		// EXTENDED_YEAR counts from 2637 BC, so this is the solar year in which the lunar year
		// began.
		year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
		month = chinese.get(ChineseCalendar.MONTH) + 1;
		day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
		leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	public String GetDay() {
		return BaZhi_Config.DayName().get(day);
	}

	public String GetMonth() {
		return (leap ? "闰" : "") + BaZhi_Config.MonName().get(month) + "月";
	}

	@Override
	public String toString() {
		return year + "年" + GetMonth() + GetDay();
	}
}

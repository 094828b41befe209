/*
 * Turns a Gregorian birth date, hour and sex into a Ba Zi chart held as a list of display strings.
 * BaZhiCheSuang first derives integer stem and branch indices for the year, month, day and hour,
 * and the ten-god relation of each to the day stem. It turns those indices into text through
 * BaZhi_Config lookups keyed by index plus an offset. It then runs a long series of rules that
 * append reading sentences, joins them into one numbered HTML string, and adds element names from
 * tgdzwh and further config data. All methods are static and keep no state between calls.
 */
package com.welvinor.bazhi.service;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class BaZhi_Serverce {

	/**
	 * Positions 0–7 hold the year, month, day and hour stem and branch text, in that order.
	 * Position 8 is the count inside the current solar window, 9–14 are six luck pillars, 15 is
	 * the Western lookup and 16 is the numbered reading. Positions 17–24 give the elements of 0–7,
	 * 25–28 the per-pillar lookups, and the rgxx and rysmn lists follow. month and day must form a
	 * real calendar date, and sex is compared only with 1 and 0.
	 */
	public static ArrayList<String> BaZhiCheSuang(Context context, int year,
			int month, int day, int time, int sex) {

		// Positions are fixed by the order of the add calls below, so inserting an entry shifts
		// every later index.
		ArrayList<String> returnArr = new ArrayList<String>();

		// qyjs is the number of whole three-day steps since the start of the date's window,
		// counting months as 30 days. For example, March 10 falls in the 306–404 window and gives
		// (0*30 + 10-6)/3 = 1, while March 5 falls in the 204–305 window and gives (1*30 + 1)/3 =
		// 10.
		int qyjs = 0;
		// md packs month and day so that numeric order matches calendar order, e.g. March 10 →
		// 310. The thirteen windows below cover every valid date once, so exactly one block sets
		// mz and qyjs. An out-of-range month or day matches none, and both stay 0.
		int md = month * 100 + day;
		int mz = 0;
		{
			if (md >= 204 && md <= 305) {

				// mz starts at 3 for the window that begins on Feb 4 and rises by one per window,
				// wrapping from 11 to 0 at the November window, so it stays within 0..11.
				mz = 3;
				// The subtracted day is the window's first day, and intmonth counts the month
				// boundaries crossed since that day.
				int intday = day - 4;
				int intmonth = month - 2;
				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 306 && md <= 404) {

				mz = 4;
				int intday = day - 6;
				int intmonth = month - 3;
				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 405 && md <= 504) {

				mz = 5;
				int intday = day - 5;
				int intmonth = month - 4;
				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 505 && md <= 605) {

				mz = 6;
				int intday = day - 5;
				int intmonth = month - 5;

				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 606 && md <= 706) {

				mz = 7;
				int intday = day - 6;
				int intmonth = month - 6;

				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 707 && md <= 807) {

				mz = 8;
				int intday = day - 7;
				int intmonth = month - 7;

				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 808 && md <= 907) {

				mz = 9;
				int intday = day - 8;
				int intmonth = month - 8;
				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 908 && md <= 1007) {

				mz = 10;
				int intday = day - 8;
				int intmonth = month - 9;
				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 1008 && md <= 1106) {

				mz = 11;
				int intday = day - 8;
				int intmonth = month - 10;

				qyjs = (intmonth * 30 + intday) / 3;

			}

			if (md >= 1107 && md <= 1207) {

				mz = 0;
				int intday = day - 7;
				int intmonth = month - 11;

				qyjs = (intmonth * 30 + intday) / 3;

			}

			// This window and the next one straddle the new year. January 1 becomes (1 - 8 + 30)/3
			// = 7, continuing the count from December 8.
			if (md >= 1208 && md <= 1231) {

				mz = 1;
				int intday = day - 8;

				qyjs = intday / 3;

			}

			if (md >= 101 && md <= 105) {

				mz = 1;
				int intday = day - 8 + 30;

				qyjs = intday / 3;

			}

			if (md >= 106 && md <= 203) {

				mz = 2;
				int intday = day - 6;
				int intmonth = month - 1;

				qyjs = (intmonth * 30 + intday) / 3;

			}

		}

		int yg = 0;
		int yz = 0;
		{
			// Dates from Feb 4 on use year-3, and earlier dates use year-4, so Jan 1–Feb 3 take
			// the previous year's indices. For example, June 15, 2024 gives 2021 % 10 = 1 and 2021
			// % 12 = 5, while Jan 20, 2024 gives 2020 % 10 = 0 and 2020 % 12 = 4.
			if (md >= 204 && md <= 1231) {

				yg = (year - 3) % 10;
				yz = (year - 3) % 12;

			}
			if (md >= 101 && md <= 203) {

				int intyear = year - 4;

				yg = intyear % 10;
				yz = intyear % 12;

			}
		}

		int mg = 0;
		{
			// The month stem comes from the year stem and mz, and mz 3..11 adds an extra 8. For
			// example, yg=1 with mz=7 gives (2+7+8)%10 = 7, while yg=1 with mz=1 gives (2+1)%10 =
			// 3.
			if (mz > 2 && mz <= 11) {
				mg = (yg * 2 + mz + 8) % 10;
			} else {
				mg = (yg * 2 + mz) % 10;
			}

		}

		// 由年月日计算日干支
		int dg = 0;
		int dz = 0;
		int day60 = 0;
		{

			// Because 365 = 6*60 + 5, (year-1)*5 equals the days of all earlier years modulo 60.
			// The three division terms add the Gregorian leap days before this year.
			int yearlast = ((year - 1) * 5 + (year - 1) / 4
					- (year - 1) / 100 + (year - 1) / 400);

			int yearday = 0;
			// Sums the lengths of all months before month, using 29 days for February in Gregorian
			// leap years, then adds day to give the ordinal day; e.g. March 1 of a leap year →
			// 31+29+1 = 61.
			for (int i = 1; i < month; i++) {
				if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10
						|| i == 12) {
					yearday += 31;
				}
				if (i == 4 || i == 6 || i == 9 || i == 11) {
					yearday += 30;
				}
				if (i == 2) {
					if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
						yearday += 29;
					} else {
						yearday += 28;
					}
				}
			}
			yearday += day;

			// A fixed offset followed by mod 60 gives a 0..59 position for non-negative totals. dg
			// and dz are its remainders by 10 and 12, so they always share parity.
			day60 = (yearlast + yearday + 6015) % 60;

			dg = day60 % 10;
			dz = day60 % 12;
		}
		// 由日干计算时干
		int tg = 0;
		int tz = 0;
		{
			// Maps the hour to a branch index. For example, time 0 → 3/2 = 1, time 1 → 2, time 21
			// or 22 → 12 % 12 = 0, and time 23 → 13 % 12 = 1.
			tz = ((time + 3) / 2) % 12;
			// Follows the month-stem pattern with dg in place of yg: branch 0 adds nothing and any
			// other branch adds 8, e.g. dg=3, tz=5 → (6+5+8)%10 = 9.
			if (tz == 0) {
				tg = (dg * 2 + tz) % 10;
			} else {
				tg = (dg * 2 + tz + 8) % 10;
			}
		}

		// 地支对应的天干序号
		int yzg = GetGanZhi(yz);
		// Branch indices go through GetGanZhi so the same ten-god formula used for stems can be
		// applied to branches.
		int mzg = GetGanZhi(mz);
		int dzg = GetGanZhi(dz);
		int tzg = GetGanZhi(tz);

		// 年月日时十神

		int ygs = (yg + 11 - dg + ((dg + 1) % 2) * ((yg + 10 - dg) % 2) * 2) % 10;

		// This line and its neighbours share one formula with results in 0..9. A value equal to dg
		// gives 11 % 10 = 1, and the middle term adds 2 only when dg is even and x - dg is odd.
		// For example, with dg=3, x=4 gives 2; with dg=4, x=5 gives (12+2)%10 = 4 and x=3 gives
		// (10+2)%10 = 2. Adding 11 and 10 keeps the operands non-negative for inputs in 0..9.
		int mgs = (mg + 11 - dg + ((dg + 1) % 2) * ((mg + 10 - dg) % 2) * 2) % 10;

		int tgs = (tg + 11 - dg + ((dg + 1) % 2) * ((tg + 10 - dg) % 2) * 2) % 10;
		int yzs = (yzg + 11 - dg + ((dg + 1) % 2) * ((yzg + 10 - dg) % 2) * 2) % 10;
		int mzs = (mzg + 11 - dg + ((dg + 1) % 2) * ((mzg + 10 - dg) % 2) * 2) % 10;
		int dzs = (dzg + 11 - dg + ((dg + 1) % 2) * ((dzg + 10 - dg) % 2) * 2) % 10;
		int tzs = (tzg + 11 - dg + ((dg + 1) % 2) * ((tzg + 10 - dg) % 2) * 2) % 10;

		// Stem text sits at config key index+20 and branch text at index+30, e.g. yg=1 → "21" and
		// yz=5 → "35". The luck pillars below reuse the same offsets.
		String yg1 = BaZhi_Config.getaByKey(context, (yg + 20) + "");
		String yz1 = BaZhi_Config.getaByKey(context, (yz + 30) + "");
		String mg1 = BaZhi_Config.getaByKey(context, (mg + 20) + "");
		String mz1 = BaZhi_Config.getaByKey(context, (mz + 30) + "");
		String dg1 = BaZhi_Config.getaByKey(context, (dg + 20) + "");
		String dz1 = BaZhi_Config.getaByKey(context, (dz + 30) + "");
		String tg1 = BaZhi_Config.getaByKey(context, (tg + 20) + "");
		String tz1 = BaZhi_Config.getaByKey(context, (tz + 30) + "");

		returnArr.add(yg1); // 0
		returnArr.add(yz1); // 1
		returnArr.add(mg1); // 2
		returnArr.add(mz1); // 3
		returnArr.add(dg1); // 4
		returnArr.add(dz1); // 5
		returnArr.add(tg1); // 6
		returnArr.add(tz1); // 7
		// qyjs is stored as a decimal string at position 8.
		returnArr.add(qyjs + ""); // 8

		// 大运干支
		if ((yz % 2) != 0) {
			// 逆排
			for (int i = 1; i < 7; i++) {

				// Odd yz steps backward and even yz steps forward from the month pillar, six steps
				// each, filling positions 9–14. Adding 10 or 12 before subtracting keeps the
				// remainders non-negative.
				String ii = BaZhi_Config.getaByKey(context,
						(((mg + 10 - i) % 10) + 20) + "")
						+ BaZhi_Config.getaByKey(context,
								(((mz + 12 - i) % 12) + 30) + "");
				returnArr.add(ii);

			}
		} else {
			// 顺排
			for (int i = 1; i < 7; i++) {

				// Example: mg=7 and mz=7 give keys 28+38 for i=1 and 23+31 for i=6.
				String ii = BaZhi_Config.getaByKey(context,
						(((mg + 10 + i) % 10) + 20) + "")
						+ BaZhi_Config.getaByKey(context,
								(((mz + 12 + i) % 12) + 30) + "");
				returnArr.add(ii);
			}
		}

		// -------------命运预测开始-------------- //
		ArrayList<String> mingyun = new ArrayList<String>();
		// -------------命运预测 -1 -------------- //

		if (sex == 1 && dzs == 3) {
			// Each rule below only appends, and the order of the appends is the numbering of the
			// final reading.
			mingyun.add("自己瘦，妻子肥胖");
		}
		if (sex == 0 && dzs == 3) {
			mingyun.add("自己肥胖，丈夫瘦");
		}

		// -------------命运预测 -2 -------------- //

		if ((ygs == 5 || ygs == 6 || mgs == 5 || mgs == 6 || tgs == 5 || tgs == 6)
				&& (ygs == 9 || ygs == 0 || mgs == 9 || mgs == 0 || tgs == 9 || tgs == 0)) {
			// Fires when a relation of 5 or 6 and one of 9 or 0 both appear among the year, month
			// and hour stems. The next rule can add the same sentence a second time.
			mingyun.add("经商下海做生意");
		}
		// -------------命运预测 -2 亦相同 -------------- //
		if ((ygs == 8 || mgs == 8 || tgs == 8)
				&& (ygs == 4 || mgs == 4 || tgs == 4)) {
			mingyun.add("经商下海做生意");
		}

		// -------------命运预测 -3 -------------- //
		// 若金木交加,则易患眼方面的疾病,容易近视。
		if ((yg == 7 || yg == 8 || mg == 7 || mg == 8 || tg == 7 || tg == 8)
				&& (yg == 1 || yg == 2 || mg == 1 || mg == 2 || tg == 1 || tg == 2)) {
			// Tests the raw stem indices yg, mg and tg rather than their relations, and leaves out
			// the day stem.
			mingyun.add("要注意预防眼睛方面的疾病，容易近视");
		}

		// -------------命运预测 -4 -------------- //
		if ((yz == 11 || dz == 11)
				&& (yz == 0 || mz == 0 || dz == 0 || tz == 0)) {
			// Because of the else, rules 4 and 5 together add at most one copy of this sentence.
			mingyun.add("近神学之人");
		}

		// -------------命运预测 -5 -------------- //
		else if ((yz == 0 || dz == 0)
				&& (yz == 11 || mz == 11 || dz == 11 || tz == 11)) {
			mingyun.add("近神学之人");
		}

		// -------------命运预测 -6 -------------- //
		if (tgs == 1) {
			// tgs is a single value in 0..9, and each value is covered by exactly one of these
			// career rules, so exactly one career sentence is added.
			mingyun.add("在事业方面，可以受到兄弟的帮助。");
		}
		// -------------命运预测 -7 -------------- //
		if (tgs == 2) {
			mingyun.add("在事业方面，可以受到姊妹的帮助");
		}

		if (tgs == 3 || tgs == 4) {
			mingyun.add("在事业方面，可以从事思考方面的职业");
		}
		// -------------命运预测 -7 -------------- //
		if (tgs == 5) {
			mingyun.add("在事业方面，可以受到父亲的帮助。");
		}
		// -------------命运预测 -8 -------------- //
		if (tgs == 6) {
			mingyun.add("在事业方面，可以受到配偶或与配偶同辈的帮助。");
		}
		// -------------命运预测 -9 -------------- //
		if (tgs == 7 || tgs == 8) {
			mingyun.add("在事业方面，可以受到师长、上司的帮助");
		}
		// -------------命运预测 -10 -------------- //
		if (tgs == 9) {
			mingyun.add("在事业方面，可以受到母亲辈的帮助。");
		}
		// -------------命运预测 -11 -------------- //
		if (tgs == 0) {
			mingyun.add("在事业方面，可以受到长辈贵人的帮助。");
		}

		// -------------男命婚姻 -12 -------------- //
		if (sex == 1) {
			// Applies only when sex is 1 and is chosen by dzs. dzs 7 is skipped when ygs, mgs and
			// tgs are all 3, and dzs 8 adds two sentences.
			if (dzs == 1) {
				mingyun.add("婚姻易变，多波折。");
			}
			if (dzs == 2) {
				mingyun.add("會较为晚婚，婚姻多波折。");
			}
			if (dzs == 3) {
				mingyun.add("妻贤慧能持家，得衣食财帛，妻肥胖。");

			}
			if (dzs == 4) {
				mingyun.add("妻子美貌，但志高无才能。");

			}
			if (dzs == 5) {
				mingyun.add("妾夺妻权，但有善待丈夫。不爱妻反爱妾。");
			}

			if (dzs == 6) {
				mingyun.add("得妻扶助成功，白手成家自然富贵。");
			}
			// 年月时三干都为3时不提示
			if (dzs == 7) {
				if (ygs == 3 && mgs == 3 && tgs == 3) {
				} else {
					mingyun.add("须多注意身体。");
				}

			}
			if (dzs == 8) {
				mingyun.add("独立持家，地位安定，又得妻力，或与名门之女结婚");
				mingyun.add("妻妾相貌敦厚，贤淑温顺。");
			}
			if (dzs == 9) {
				mingyun.add("妻做事敏捷迅速.");
			}
			if (dzs == 0) {
				mingyun.add("妻子贤淑，能得内助之力而成功。");
			}
		}

		// -------------命运预测 -13 -------------- //

		int d4 = dz % 4;

		// dz % 4 picks the branch to look for: 10, 7, 4 or 1 for remainders 1, 2, 3 and 0. A match
		// in the year or month branch adds key 11 and a match in the hour branch adds key 12, so
		// both can fire.
		if (d4 == 1) {
			if (yz == 10 || mz == 10) {
				mingyun.add(BaZhi_Config.getaByKey(context, "11"));
			}

			if (tz == 10) {
				mingyun.add(BaZhi_Config.getaByKey(context, "12"));
			}

		}
		if (d4 == 2) {
			if (yz == 7 || mz == 7) {
				mingyun.add(BaZhi_Config.getaByKey(context, "11"));
			}
			if (tz == 7) {
				mingyun.add(BaZhi_Config.getaByKey(context, "12"));
			}

		}
		if (d4 == 3) {
			if (yz == 4 || mz == 4) {
				mingyun.add(BaZhi_Config.getaByKey(context, "11"));
			}
			if (tz == 4) {
				mingyun.add(BaZhi_Config.getaByKey(context, "12"));
			}

		}
		if (d4 == 0) {
			if (yz == 1 || mz == 1) {
				mingyun.add(BaZhi_Config.getaByKey(context, "11"));
			}
			if (tz == 1) {
				mingyun.add(BaZhi_Config.getaByKey(context, "12"));
			}
		}

		// -------------命运预测 — 14 -------------- //

		int d3 = dz % 3;

		// For non-negative dz this adds exactly one of keys 182–184, so every reading holds at
		// least this entry.
		if (d3 == 1) {
			mingyun.add(BaZhi_Config.getaByKey(context, "182"));
		}
		if (d3 == 2) {
			mingyun.add(BaZhi_Config.getaByKey(context, "183"));
		}
		if (d3 == 0) {
			mingyun.add(BaZhi_Config.getaByKey(context, "184"));
		}
		// The dg sets of these five rules are disjoint, so key 13 is added at most once.
		if ((dg == 1 || dg == 5 || dg == 7)
				&& (yz == 2 || yz == 8 || mz == 2 || mz == 8 || tz == 2 || tz == 8)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "13"));

		}

		if ((dg == 2 || dg == 6)
				&& (yz == 1 || yz == 9 || mz == 1 || mz == 9 || tz == 1 || tz == 9)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "13"));
		}

		if ((dg == 3 || dg == 4)
				&& (yz == 10 || yz == 0 || mz == 0 || mz == 10 || tz == 0
						|| tz == 10 || dz == 0 || dz == 10)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "13"));
		}

		if ((dg == 9 || dg == 0)
				&& (yz == 4 || yz == 6 || mz == 4 || mz == 6 || tz == 4
						|| tz == 6 || dz == 4 || dz == 6)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "13"));
		}

		if ((dg == 8)
				&& (yz == 3 || yz == 7 || mz == 3 || mz == 7 || tz == 3
						|| tz == 7 || dz == 3 || dz == 7)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "13"));
		}

		// -------------命运预测 -15 -------------- //
		if (mz == 4 && day60 == 21) {
			// The five rules need distinct mz values, so key 14 is added at most once.
			mingyun.add(BaZhi_Config.getaByKey(context, "14"));
		}

		if (mz == 9 && day60 == 59) {
			mingyun.add(BaZhi_Config.getaByKey(context, "14"));
		}
		if (mz == 10 && day60 == 27) {
			mingyun.add(BaZhi_Config.getaByKey(context, "14"));
		}

		if (mz == 1 && day60 == 9) {
			mingyun.add(BaZhi_Config.getaByKey(context, "14"));
		}

		if (mz == 7 && day60 == 3) {
			mingyun.add(BaZhi_Config.getaByKey(context, "14"));
		}

		// Depends on day60 alone, regardless of the month or hour.
		if (day60 == 1 || day60 == 2 || day60 == 12 || day60 == 3
				|| day60 == 13 || day60 == 24 || day60 == 34 || day60 == 45
				|| day60 == 56 || day60 == 7 || day60 == 18 || day60 == 29
				|| day60 == 50) {
			mingyun.add("不愁吃穿,衣食丰足.");
		}

		// -------------命运预测 — 18 -------------- //
		// 天福贵人

		if (dg == 1 && (mz == 12 || mz == 0) && (tz == 12 || tz == 0)) {
			// Key 18 needs the month and hour branches to match the value tied to the day stem.
			// The dg sets are disjoint, so at most one rule fires.
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}

		if (dg == 2 && mz == 7 && tz == 7) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}

		if ((dg == 3 || dg == 5) && mz == 3 && tz == 3) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}
		if ((dg == 4 || dg == 6) && mz == 10 && tz == 10) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}
		if ((dg == 7) && mz == 6 && tz == 6) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}
		if ((dg == 8) && mz == 1 && tz == 1) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}
		if ((dg == 9) && mz == 9 && tz == 9) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}
		if ((dg == 0) && mz == 4 && tz == 4) {
			mingyun.add(BaZhi_Config.getaByKey(context, "18"));
		}

		// 天福大格
		if ((mz == 3 || mz == 4 || mz == 5) && day60 == 15) {
			// Each group of three month branches pairs with one day60 value. The groups are
			// disjoint, so key 19 is added at most once.
			mingyun.add(BaZhi_Config.getaByKey(context, "19"));
		}
		if ((mz == 6 || mz == 7 || mz == 8) && day60 == 31) {
			mingyun.add(BaZhi_Config.getaByKey(context, "19"));
		}
		if ((mz == 9 || mz == 10 || mz == 11) && day60 == 45) {
			mingyun.add(BaZhi_Config.getaByKey(context, "19"));
		}
		if ((mz == 0 || mz == 1 || mz == 2) && day60 == 1) {
			mingyun.add(BaZhi_Config.getaByKey(context, "19"));
		}

		// 各柱十神
		if ((ygs == 8) || (yzs == 8)) {
			// A relation value found in a pillar's stem or branch adds that pillar's key. Year,
			// month and hour use different keys, so several can fire for one chart.
			mingyun.add(BaZhi_Config.getaByKey(context, "51"));
		}

		if ((mgs == 8) || (mzs == 8)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "52"));
		}

		if (tgs == 8 || tzs == 8) {
			mingyun.add(BaZhi_Config.getaByKey(context, "55"));
		}

		if ((ygs == 1) || (yzs == 1)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "53"));
		}

		if ((mgs == 1) || (mzs == 1)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "54"));
		}

		if (tgs == 1 || tzs == 1) {
			mingyun.add(BaZhi_Config.getaByKey(context, "56"));
		}

		if ((ygs == 2) || (yzs == 2)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "57"));
		}

		if ((mgs == 2) || (mzs == 2)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "58"));
		}

		if (tgs == 2 || tzs == 2) {
			mingyun.add(BaZhi_Config.getaByKey(context, "59"));
		}

		if ((ygs == 3) || (yzs == 3)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "60"));
		}

		if ((mgs == 3) || (mzs == 3)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "61"));
		}

		if (sex == 1) {

			// Within this group, only the hour relation 3 is restricted to sex 1.
			if (tgs == 3 || tzs == 3) {
				mingyun.add(BaZhi_Config.getaByKey(context, "62"));
			}
		}

		if ((ygs == 4) || (yzs == 4)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "63"));
		}

		if ((mgs == 4) || (mzs == 4)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "64"));
		}

		if (tgs == 4 || tzs == 4) {
			mingyun.add(BaZhi_Config.getaByKey(context, "65"));
		}

		if ((ygs == 5) || (yzs == 5)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "66"));
		}

		if ((mgs == 5) || (mzs == 5)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "67"));
		}

		if ((ygs == 6) || (yzs == 6)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "68"));
		}

		if ((mgs == 6) || (mzs == 6)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "69"));
		}

		if (tgs == 6 || tzs == 6) {
			mingyun.add(BaZhi_Config.getaByKey(context, "70"));
		}

		if (tgs == 7 || tzs == 7) {
			mingyun.add(BaZhi_Config.getaByKey(context, "71"));
		}

		if ((ygs == 9) || (yzs == 9)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "72"));
		}

		if ((mgs == 9) || (mzs == 9)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "73"));
		}

		if (tgs == 9 || tzs == 9) {
			mingyun.add(BaZhi_Config.getaByKey(context, "74"));
		}

		if ((ygs == 0) || (yzs == 0)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "75"));
		}

		if ((mgs == 0) || (mzs == 0)) {
			mingyun.add(BaZhi_Config.getaByKey(context, "76"));
		}

		if (tgs == 0 || tzs == 0) {
			mingyun.add(BaZhi_Config.getaByKey(context, "77"));
		}

		if (sex == 1) {

			// Mirrored pairs reuse a key, such as 245 for relation 4 with 5/6 in either order. The
			// paired rules need different tgs values, so each key is still added at most once.
			if (tgs == 4 && (mgs == 5 || mgs == 6 || ygs == 5 || ygs == 6)) {// 财生官
				mingyun.add(BaZhi_Config.getaByKey(context, "245"));
			}

			if (tgs == 4 && (mgs == 7 || ygs == 7)) {// 财生杀
				mingyun.add(BaZhi_Config.getaByKey(context, "247"));
			}
			if (tgs == 4 && (mgs == 9 || ygs == 9)) {// 财生伤
				mingyun.add(BaZhi_Config.getaByKey(context, "249"));
			}

			if (tgs == 4 && (mgs == 0 || ygs == 0)) {// 财伤印
				mingyun.add(BaZhi_Config.getaByKey(context, "240"));
			}

			if ((tgs == 5 || tgs == 6) && (mgs == 9 || ygs == 9)) {// 伤官配财官
				mingyun.add(BaZhi_Config.getaByKey(context, "259"));
			}

			if ((tgs == 5 || tgs == 6) && (mgs == 7 || ygs == 7)) {// 官杀混杂
				mingyun.add(BaZhi_Config.getaByKey(context, "257"));
			}

			if ((tgs == 5 || tgs == 6) && (mgs == 8 || ygs == 8)) {// 官生杀
				mingyun.add(BaZhi_Config.getaByKey(context, "258"));
			}

			if ((tgs == 5 || tgs == 6) && (mgs == 4 || ygs == 4)) {// 财生官
				mingyun.add(BaZhi_Config.getaByKey(context, "245"));
			}

			if (tgs == 3 && (mgs == 7 || ygs == 7)) {// 食伤混杂
				mingyun.add(BaZhi_Config.getaByKey(context, "237"));
			}

			if (tgs == 3 && (mgs == 0 || ygs == 0)) {// 食伤被压
				mingyun.add(BaZhi_Config.getaByKey(context, "230"));
			}

			if (tgs == 3 && (mgs == 5 || ygs == 5 || mgs == 6 || ygs == 6)) {// 伤官见官

				mingyun.add(BaZhi_Config.getaByKey(context, "235"));
			}

			if (tgs == 3 && (mgs == 8 || ygs == 8)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "238"));
			}

			if (tgs == 7 && (mgs == 3 || ygs == 3)) {// 伤杀混杂
				mingyun.add(BaZhi_Config.getaByKey(context, "237"));
			}

			if (tgs == 7 && (mgs == 4 || ygs == 4)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "247"));
			}

			if (tgs == 7 && (mgs == 5 || ygs == 5 || mgs == 6 || ygs == 6)) {// 官杀混杂
				mingyun.add(BaZhi_Config.getaByKey(context, "257"));
			}

			if (tgs == 7 && (mgs == 0 || ygs == 0)) {// 官杀印
				mingyun.add(BaZhi_Config.getaByKey(context, "270"));
			}

			if (tgs == 8 && (mgs == 0 || ygs == 0)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "280"));
			}

			if (tgs == 8 && (mgs == 3 || ygs == 3)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "238"));
			}

			if (tgs == 8 && (mgs == 5 || ygs == 5 || mgs == 6 || ygs == 6)) {// 官生杀
				mingyun.add(BaZhi_Config.getaByKey(context, "258"));
			}

			if (tgs == 9 && (mgs == 5 || ygs == 5 || mgs == 6 || ygs == 6)) {// 伤官配财官
				mingyun.add(BaZhi_Config.getaByKey(context, "259"));
			}

			if (tgs == 9 && (mgs == 4 || ygs == 4)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "249"));
			}

			if (tgs == 0 && (mgs == 4 || ygs == 4)) {
				mingyun.add(BaZhi_Config.getaByKey(context, "240"));
			}

			if (tgs == 0 && (mgs == 3 || ygs == 3)) {// 食伤被压
				mingyun.add(BaZhi_Config.getaByKey(context, "230"));
			}

			if (tgs == 0 && (mgs == 7 || ygs == 7)) {// 官杀印
				mingyun.add(BaZhi_Config.getaByKey(context, "270"));
			}

			if (tgs == 0 && (mgs == 8 || ygs == 8)) {// 劫财见印
				mingyun.add(BaZhi_Config.getaByKey(context, "280"));
			}
		}

		// dg and dz both come from day60, so this rebuilds day60. For example, 21 gives dg 1 and
		// dz 9, then 6+60-45 = 21. The +60 keeps the sum positive, since its minimum is 5.
		mingyun.add(BaZhi_Config.getjzByKey(context, ((dg * 6 + 60 - dz * 5) % 60) + ""));

		// Hour branch 0 is sent as 12, so these two lookups use keys 1..12.
		mingyun.add(BaZhi_Config.getscsyByKey(context,
				(tz == 0 || tz == 12 ? 12 : tz) + ""));
		mingyun.add(BaZhi_Config.getsczyByKey(context,
				(tz == 0 || tz == 12 ? 12 : tz) + ""));

		// -------------命运预测结束-------------- //

		String mylpstring = "";// 命运解读

		// Entries are numbered from 1 and each one ends in <br/>, e.g. two entries give
		// 1.A<br/>2.B<br/>.
		for (int i = 0; i < mingyun.size(); i++) {
			mylpstring = mylpstring + (i + 1) + "." + mingyun.get(i) + "<br/>";
		}

		// Only day and month reach WestXinGe's lookups.
		returnArr.add(WestXinGe(context, year, month, day, time)); // 15
		returnArr.add(mylpstring); // 16

		returnArr.add(tgdzwh(yg1)); // 17
		returnArr.add(tgdzwh(yz1)); // 18
		returnArr.add(tgdzwh(mg1)); // 19
		returnArr.add(tgdzwh(mz1)); // 20
		returnArr.add(tgdzwh(dg1)); // 21
		returnArr.add(tgdzwh(dz1)); // 22
		returnArr.add(tgdzwh(tg1)); // 23
		returnArr.add(tgdzwh(tz1)); // 24

		// Each pillar's stem and branch text is joined into one key for positions 25–28, and dgz
		// also feeds rgxx.
		String ygz = yg1 + yz1;
		String mgz = mg1 + mz1;
		String dgz = dg1 + dz1;
		String tgz = tg1 + tz1;

		returnArr.add(BaZhi_Config.getjiazhiByKey(context, ygz)); // 25
		returnArr.add(BaZhi_Config.getjiazhiByKey(context, mgz)); // 26
		returnArr.add(BaZhi_Config.getjiazhiByKey(context, dgz)); // 27
		returnArr.add(BaZhi_Config.getjiazhiByKey(context, tgz)); // 28

		returnArr.addAll(BaZhi_Config.rgxx(context, dgz));// 29
		// Both lists are appended in full, so the returned size depends on their lengths.
		returnArr.addAll(BaZhi_Config.rysmn(context, year, month, day, time));

		return returnArr;
	}

	// 天干地支对应五行

	public static String tgdzwh(String cc) {

		// Logs every call at info level. A null cc passes this line but throws
		// NullPointerException at the first endsWith.
		Log.i("Bazhi ", "tgdzwh  " + cc);
		String dzwx = "";
		// Every test runs and a later match overwrites an earlier one, but the characters are
		// distinct, so only the last character of cc decides. For example, "甲子" ends in 子 and
		// gives 水, and an unmatched ending returns an empty string.
		dzwx = cc.endsWith("子") ? "水" : dzwx;
		dzwx = cc.endsWith("亥") ? "水" : dzwx;

		dzwx = cc.endsWith("寅") ? "木" : dzwx;
		dzwx = cc.endsWith("卯") ? "木" : dzwx;

		dzwx = cc.endsWith("巳") ? "火" : dzwx;
		dzwx = cc.endsWith("午") ? "火" : dzwx;

		dzwx = cc.endsWith("申") ? "金" : dzwx;
		dzwx = cc.endsWith("酉") ? "金" : dzwx;

		dzwx = cc.endsWith("辰") ? "土" : dzwx;
		dzwx = cc.endsWith("戌") ? "土" : dzwx;
		dzwx = cc.endsWith("丑") ? "土" : dzwx;
		dzwx = cc.endsWith("未") ? "土" : dzwx;

		dzwx = cc.endsWith("甲") ? "木" : dzwx;
		dzwx = cc.endsWith("乙") ? "木" : dzwx;

		dzwx = cc.endsWith("丙") ? "火" : dzwx;
		dzwx = cc.endsWith("丁") ? "火" : dzwx;

		dzwx = cc.endsWith("戊") ? "土" : dzwx;
		dzwx = cc.endsWith("己") ? "土" : dzwx;

		dzwx = cc.endsWith("庚") ? "金" : dzwx;
		dzwx = cc.endsWith("辛") ? "金" : dzwx;

		dzwx = cc.endsWith("壬") ? "水" : dzwx;
		dzwx = cc.endsWith("癸") ? "水" : dzwx;
		return dzwx;
	}

	/**
	 * The result joins the lookup for day alone with the lookup for month*100+day, e.g. March 10 →
	 * keys "10" and "310".
	 */
	public static String WestXinGe(Context context, int year, int month,
			int day, int time) {
		// 星座与属性
		return BaZhi_Config.getWestByKey(context, day + "")
				+ BaZhi_Config.getWestByKey(context, (month * 100 + day) + "");
	}

	// 地支转对应的天干序号

	public static int GetGanZhi(int yz) {

		int yzg = 0;
		// Fixed table from 0..11 to 0..9 in which 2 and 8 both give 6 and 5 and 11 both give 5.
		// Any input outside 0..11 falls through and returns 0.
		switch (yz) {
		case 0:

			yzg = 9;
			break;
		case 1:

			yzg = 0;
			break;
		case 2:

			yzg = 6;
			break;
		case 3:

			yzg = 1;
			break;
		case 4:

			yzg = 2;
			break;
		case 5:

			yzg = 5;
			break;
		case 6:

			yzg = 3;
			break;
		case 7:

			yzg = 4;
			break;
		case 8:

			yzg = 6;
			break;
		case 9:

			yzg = 7;
			break;
		case 10:

			yzg = 8;
			break;
		case 11:

			yzg = 5;
			break;

		}
		return yzg;
	}
}

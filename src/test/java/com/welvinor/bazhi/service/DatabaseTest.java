/*
 * Checks the bazhi.db copy on external storage through BaZhi_Config's lookups. The first test
 * stamps the copy's modification time and opens the database again, showing that the second open
 * leaves the file untouched. The second test walks every key range the readings use and fails on
 * any empty text. These are the fixed a-keys, keys 51 to 77, the 60 cyclic pillars, months 1 to
 * 12, days 1 to 31 and three month-day star-sign keys.
 */
package com.welvinor.bazhi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** bazhi.db: copied once to external storage, with a row for every key the code reads. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	Context context;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void secondStartReusesTheCopy() {
		SQLiteDatabase first = BaZhi_Config.openDatabase(context);
		File copy = new File(first.getPath());
		first.close();
		// setLastModified must succeed for the check to mean anything; any rewrite of the file
		// would replace the 1000 ms stamp.
		assertTrue(copy.setLastModified(1000));
		BaZhi_Config.openDatabase(context).close();
		assertEquals(1000, copy.lastModified());
	}

	@Test
	public void everyKeyTheReadingsUseHasItsText() {
		String[] aKeys = { "11", "12", "13", "14", "18", "19", "182", "183", "184", "230", "235", "237", "238",
				"240", "245", "247", "249", "257", "258", "259", "270", "280" };
		for (String key : aKeys) {
			assertFalse(key, BaZhi_Config.getaByKey(context, key).isEmpty());
		}
		for (int key = 51; key <= 77; key++) {
			assertFalse("a " + key, BaZhi_Config.getaByKey(context, key + "").isEmpty());
		}
		for (int key = 0; key < 60; key++) {
			assertFalse("jz " + key, BaZhi_Config.getjzByKey(context, key + "").isEmpty());
			// The stem is a-key 20 plus key % 10 and the branch is a-key 30 plus key % 12, so key
			// 13 gives 23 and 31; keys 0 to 59 give 60 distinct pairs.
			String pillar = BaZhi_Config.getaByKey(context, (20 + key % 10) + "")
					+ BaZhi_Config.getaByKey(context, (30 + key % 12) + "");
			assertFalse(pillar, BaZhi_Config.getjiazhiByKey(context, pillar).isEmpty());
			// contains("") is true if any text in the returned list is empty.
			assertFalse(pillar, BaZhi_Config.rgxx(context, pillar).contains(""));
		}
		for (int key = 1; key <= 12; key++) {
			assertFalse(BaZhi_Config.getscsyByKey(context, key + "").isEmpty());
			assertFalse(BaZhi_Config.getsczyByKey(context, key + "").isEmpty());
			// Each month m is paired with day m and hour 2m-1, so the hours tried are the odd ones
			// from 1 to 23.
			assertFalse(BaZhi_Config.rysmn(context, 2000, key, 1, key * 2 - 1).contains(""));
		}
		for (int day = 1; day <= 31; day++) {
			assertFalse(BaZhi_Config.getWestByKey(context, day + "").isEmpty());
		}
		// Star-sign keys are the month followed by the unpadded day: 229 is February 29, and 119
		// and 120 fall on either side of the January sign boundary.
		assertEquals("星座：双鱼座（2月19日—3月20日），富于想象，情感细腻。", BaZhi_Config.getWestByKey(context, "229"));
		assertEquals("星座：摩羯座（12月22日—1月19日），脚踏实地，有耐力。", BaZhi_Config.getWestByKey(context, "119"));
		assertEquals("星座：水瓶座（1月20日—2月18日），思想独立，喜欢新鲜事物。", BaZhi_Config.getWestByKey(context, "120"));
	}
}

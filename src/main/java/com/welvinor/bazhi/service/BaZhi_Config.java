/*
 * Static helpers for lunar name tables and lookups in a SQLite database. The database is copied
 * once from the bazhi.db asset into a bazhi folder on external storage. The name lists and
 * cumulative day tables are built fresh on every call. Each lookup method opens the database, runs
 * one parameterized query, reads only the first matching row, closes everything, and returns empty
 * strings when there is no row or no database. rysmn chains three such queries, keyed by month
 * name, lunar day and hour name.
 */
package com.welvinor.bazhi.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 对应的配置文件类
 */
public class BaZhi_Config {
	

	// 设置数据库名
	private static final String DATABASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/bazhi";
	/**
	 * Joined with DATABASE_PATH, which is read once when the class loads, to form the full
	 * database path.
	 */
	private static final String DATABASE_FILENAME = "bazhi.db";

	/**
	 * Index 0 holds the placeholder "*", so index n names lunar day n for 1 to 30, across 31
	 * entries.
	 */
	public static List<String> DayName() {
		// 阴历日(数据)
		List<String> day = new LinkedList<String>();
		day.add("*");
		day.add("初一");
		day.add("初二");
		day.add("初三");
		day.add("初四");
		day.add("初五");
		day.add("初六");
		day.add("初七");
		day.add("初八");
		day.add("初九");
		day.add("初十");
		day.add("十一");
		day.add("十二");
		day.add("十三");
		day.add("十四");
		day.add("十五");
		day.add("十六");
		day.add("十七");
		day.add("十八");
		day.add("十九");
		day.add("二十");
		day.add("廿一");
		day.add("廿二");
		day.add("廿三");
		day.add("廿四");
		day.add("廿五");
		day.add("廿六");
		day.add("廿七");
		day.add("廿八");
		day.add("廿九");
		day.add("三十");
		return day;
	}

	/**
	 * Index 0 holds "*", so indexes 1 to 12 name the months; rysmn calls get(month), so a month
	 * outside 0 to 12 throws IndexOutOfBoundsException.
	 */
	public static List<String> MonName() {
		// 阴历月
		List<String> mon = new LinkedList<String>();
		mon.add("*");
		mon.add("正");
		mon.add("二");
		mon.add("三");
		mon.add("四");
		mon.add("五");
		mon.add("六");
		mon.add("七");
		mon.add("八");
		mon.add("九");
		mon.add("十");
		mon.add("十一");
		mon.add("腊");
		return mon;
	}

	/**
	 * Has 24 entries indexed by clock hour 0 to 23. Each two-hour branch covers an odd hour and
	 * the even hour after it, so hours 1 and 2 give 丑, while 23 and 0 both give 子.
	 */
	public static List<String> TimeName() {
		// 阴历时
		List<String> time = new LinkedList<String>();
		time.add("子");
		time.add("丑");
		time.add("丑");
		time.add("寅");
		time.add("寅");
		time.add("卯");
		time.add("卯");
		time.add("辰");
		time.add("辰");
		time.add("巳");
		time.add("巳");
		time.add("午");
		time.add("午");
		time.add("未");
		time.add("未");
		time.add("申");
		time.add("申");
		time.add("酉");
		time.add("酉");
		time.add("戌");
		time.add("戌");
		time.add("亥");
		time.add("亥");
		time.add("子");
		return time;
	}

	/**
	 * Entry i is the number of days before month i+1 in a common year; for example, index 2 gives
	 * 59 = 31 + 28.
	 */
	public static ArrayList<Integer> MonthAdd() {
		// 月份累计天数
		ArrayList<Integer> MonthAdd = new ArrayList<Integer>();
		MonthAdd.add(0);
		MonthAdd.add(31);
		MonthAdd.add(59);
		MonthAdd.add(90);
		MonthAdd.add(120);
		MonthAdd.add(151);
		MonthAdd.add(181);
		MonthAdd.add(212);
		MonthAdd.add(243);
		MonthAdd.add(273);
		MonthAdd.add(304);
		MonthAdd.add(334);
		return MonthAdd;
	}

	/**
	 * Same as MonthAdd for a leap year: from index 2 on, each entry is one larger, so index 2
	 * gives 60.
	 */
	public static ArrayList<Integer> MonthAdd1() {
		// 闰年月份累计天数
		ArrayList<Integer> MonthAdd1 = new ArrayList<Integer>();
		MonthAdd1.add(0);
		MonthAdd1.add(31);
		MonthAdd1.add(60);
		MonthAdd1.add(91);
		MonthAdd1.add(121);
		MonthAdd1.add(152);
		MonthAdd1.add(182);
		MonthAdd1.add(213);
		MonthAdd1.add(244);
		MonthAdd1.add(274);
		MonthAdd1.add(305);
		MonthAdd1.add(335);
		return MonthAdd1;
	}

	public static ArrayList<String> readXmlTags(Context activity) {
		ArrayList<String> tagsList = new ArrayList<String>();
		InputStream in = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			in = activity.getResources().getAssets().open("a.xml");

			Element root = builder.parse(in).getDocumentElement();
			NodeList list = root.getElementsByTagName("tag");

			for (int i = 0; i < list.getLength(); i++) {
				list.item(i);
			}

			in.close();
		} catch (IOException e) {
		} catch (SAXException e) {
		} catch (ParserConfigurationException e) {
		}
		return tagsList;
	}

	// 打开数据库
	public static SQLiteDatabase openDatabase(Context context) {
		// Any exception while creating the folder, copying or opening leaves sdb null, and every
		// caller checks for that null.
		SQLiteDatabase sdb = null;
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			// mkdir creates only the last folder, so the external storage root must already exist.
			if (!dir.exists())
				dir.mkdir();
			// The copy happens only when the file is absent; an existing file is reused as is. It is
			// written to a temporary file first, so a failed copy never stands under the real name.
			if (!(new File(databaseFilename)).exists()) {
				try (InputStream is = context.getResources().getAssets()
						.open("bazhi.db");
						FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp")) {
					// Copies in 8192-byte chunks until read returns -1 at end of stream.
					byte[] buffer = new byte[8192];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
				// The try-with-resources has already closed both streams here, so the renamed file
				// is complete.
				new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename));
			}
			// A null factory gives default cursors.
			sdb = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
		}
		return sdb;
	}

	/**
	 * Opens a fresh connection per call and binds key as a parameter. It returns the DataValue of
	 * the first row in table west, or "" when there is no row or no database. Both the cursor and
	 * the database are closed before returning.
	 */
	public static String getWestByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT DataValue FROM west Where DataKey=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Same lookup as getWestByKey, against table a.
	 */
	public static String getaByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT DataValue FROM a Where DataKey=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Same lookup as getWestByKey, against table jz.
	 */
	public static String getjzByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT DataValue FROM jz Where DataKey=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Same lookup as getWestByKey, against table scsy.
	 */
	public static String getscsyByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT DataValue FROM scsy Where DataKey=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Same lookup as getWestByKey, against table sczy.
	 */
	public static String getsczyByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT DataValue FROM sczy Where DataKey=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Differs from the other key lookups in its columns: it reads layin from table jiazi where the
	 * jiazi column equals key.
	 */
	public static String getjiazhiByKey(Context context, String key) {
		SQLiteDatabase sdb = openDatabase(context);
		String value = "";
		if (sdb == null) {
			return value;
		}
		String sql = "SELECT layin FROM jiazi Where jiazi=?";
		Cursor mCursor = sdb.rawQuery(sql, new String[] { key });
		if (mCursor.moveToFirst())
		{
			value = mCursor.getString(0);
		}
		mCursor.close();
		sdb.close();
		return value;

	}

	/**
	 * Always returns eight strings in the fixed order rgxx, rgcz, rgzfx, xgfx, aqfx, syfx, cyfx,
	 * jkfx, taken from the rgnm row whose rgz equals dgz. It falls back to eight empty strings, so
	 * callers can index 0 to 7 without checking the size.
	 */
	public static ArrayList<String> rgxx(Context context, String dgz) {
		ArrayList<String> returnArr = new ArrayList<String>();

		SQLiteDatabase sdb = openDatabase(context);
		if (sdb == null) {
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
			returnArr.add("");
		} else {

			Cursor mCursor;
			mCursor = sdb
					.rawQuery("SELECT * FROM rgnm Where rgz=?",
							new String[] { dgz });
			if (mCursor.moveToFirst())
			{
				// getColumnIndex returns -1 for an absent column, so each of these column names
				// must exist in rgnm.
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("rgxx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("rgcz")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("rgzfx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("xgfx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("aqfx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("syfx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("cyfx")));
				returnArr.add(mCursor.getString(mCursor
						.getColumnIndex("jkfx")));
			} else {
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
				returnArr.add("");
			}

			mCursor.close();
			sdb.close();
		}
		return returnArr;

	}
	
	/**
	 * Returns three mingmi texts from table rysmn in the order day, month, hour, each looked up by
	 * its siceng key and left empty when no row matches.
	 */
	public static ArrayList<String> rysmn(Context context, int year, int month, int day,
							  int hour) {
		Cursor mCursor;
		String riyun = "";
		String monthyun = "";
		String hourss= "";
		String sql;
		SQLiteDatabase sdb = openDatabase(context);
		if (sdb == null) {
			ArrayList<String> emptyArr = new ArrayList<String>();
			emptyArr.add(riyun);
			emptyArr.add(monthyun);
			emptyArr.add(hourss);
			return emptyArr;
		}
		// The same month number serves here as an index into the lunar month names and below as
		// the month of the parsed date; for example, month 1 gives the key "正月".
		String yy = BaZhi_Config.MonName().get(month)+"月";
		sql = "select * from rysmn where siceng = ?";
		mCursor = sdb.rawQuery(sql, new String[]{yy});
		if (mCursor.moveToFirst()) {
			monthyun = mCursor.getString(mCursor.getColumnIndex("mingmi"));
		}
		mCursor.close();
		SimpleDateFormat sdfOfChinese = new SimpleDateFormat("yyyy年MM月dd日");

		Calendar today = Calendar.getInstance();
		try {
			// For example, 2000, 2, 5 builds "2000年2月5日". On ParseException, today keeps the
			// current time, so the day key then comes from today's date.
			today.setTime(sdfOfChinese.parse(year + "年" + month + "月"
					+ day + "日"));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Lunar lunar = new Lunar(today);
		// The day key is the Lunar object's GetDay() result followed by 日.
		String dd = lunar.GetDay()+"日";
		Log.i("xp ", dd);
		sql = "select * from rysmn where siceng = ?";
		mCursor = sdb.rawQuery(sql, new String[]{dd});
		if (mCursor.moveToFirst()) {
			riyun = mCursor.getString(mCursor.getColumnIndex("mingmi"));
		}
		mCursor.close();
		// The hour's key is its two-hour name, for example 23 gives "子时".
		String tt = BaZhi_Config.TimeName().get(hour) + "时";
		Log.i("xp ", tt);
		sql = "select * from rysmn where siceng = ?";
		// hour must be 0 to 23 for the TimeName lookup above to succeed.
		mCursor = sdb.rawQuery(sql, new String[]{tt});
		if (mCursor.moveToFirst()) {
			hourss = mCursor.getString(mCursor.getColumnIndex("mingmi"));
		}
		mCursor.close();
		ArrayList<String> returnArr = new ArrayList<String>();
		returnArr.add(riyun);
		returnArr.add(monthyun);
		returnArr.add(hourss);
		// Closed only after all three queries, because they share this one connection.
		sdb.close();
		return returnArr;
	}

}

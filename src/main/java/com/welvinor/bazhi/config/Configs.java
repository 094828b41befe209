/*
 * Holds shared string constants: the PREFS_NAME preferences name, the AD_Public_Key value and five
 * key names, each equal to its own constant name.
 */
package com.welvinor.bazhi.config;

public class Configs {
	 public static final String AD_Public_Key = "a14f5616883d3f6";
		public static final String PREFS_NAME = "BaZhiProfile";
		
		public static final String mSex = "mSex";
		public static final String mYear = "mYear";
		public static final String mMonth = "mMonth";
		public static final String mDay = "mDay";
		public static final String mHour = "mHour";
}

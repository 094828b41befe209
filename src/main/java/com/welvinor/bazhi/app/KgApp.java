package com.welvinor.bazhi.app;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application; getInstance() gives the running instance once onCreate has run.
 */
public class KgApp extends Application {

	private static KgApp instance;

	private Activity currentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static KgApp getInstance() {
		return instance;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}

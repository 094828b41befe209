/*
 * Base activity that gives subclasses shared helpers: a fixed pool of five worker threads, a
 * Handler, and a visibility flag kept in step with the pause and resume lifecycle. It also offers
 * small UI helpers for hiding the soft keyboard, showing top-aligned short toasts, reading
 * EditText text and resource strings, and checking whether external storage is mounted.
 */
package com.welvinor.bazhi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KActivity extends Activity {
	protected ExecutorService executorService = Executors.newFixedThreadPool(5);
	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
	 * activity.
	 */
	protected final Handler handler = new Handler();
	/**
	 * True only between onResume and onPause, and false before the first resume.
	 */
	protected boolean isShow = false;

	@Override
	public void onPause() {
		super.onPause();
		isShow = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShow = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void hideSoftInput() {
		try {
			InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus; the resulting exception is
			// swallowed below, so the call then does nothing.
			IBinder mBinder = getCurrentFocus().getWindowToken();
			imManager.hideSoftInputFromWindow(mBinder,
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	public void showMessage(String msg) {
		Toast toast = Toast
				.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		// Zero offsets place the toast flush at the top edge of the screen.
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}

	public String getEditTextText(int id) {
		// The id must name an EditText in the current layout, or the cast throws
		// ClassCastException.
		return ((EditText) findViewById(id)).getText().toString();
	}

	public String getResourceString(int id) {
		return getResources().getString(id);
	}

	public boolean IsCanUseSdCard() {
		try {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}

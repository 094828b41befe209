package com.welvinor.bazhi.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.welvinor.bazhi.R;

/**
 * Back does not leave at once: it asks in a dialog, whose OK finishes the screen and whose
 * cancel only closes the dialog.
 */
public class NoKeyActivity extends KActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_exit_title);
		builder.setMessage(R.string.app_exit_msg);
		builder.setPositiveButton(R.string.app_exit_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton(R.string.app_exit_cache, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}

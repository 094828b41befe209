/*
 * Shows a birth chart computed from the birth date, hour and sex saved in the BaZhiProfile
 * preferences. onCreate reads those values, passes them to BaZhi_Serverce.BaZhiCheSuang and keeps
 * the returned list of strings in returnArr. The display methods and every button handler read
 * that list by fixed positions. showBazhi fills the solar and lunar date lines, and showMinYun
 * fills the chart, Wuxing and Naying lines. Each analysis button opens TextInfoActivity with a
 * title and an HTML fragment built from returnArr, while the logo animation restarts itself every
 * 30 seconds.
 */
package com.welvinor.bazhi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvinor.bazhi.base.KActivity;
import com.welvinor.bazhi.service.BaZhi_Config;
import com.welvinor.bazhi.service.BaZhi_Serverce;
import com.welvinor.bazhi.service.Lunar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ResultActivity extends KActivity implements View.OnClickListener {

	ImageButton btnback; // 返回按钮
	Button btnxinge;
	Button btnminyun;
	Button btnaiqing;
	Button btncaiyun;
	Button btnjiankang;
	Button btnriyueshi;
	Button btnshiye;
	Button btnrigan;

	TextView textNongli;
	TextView textYangli;
	TextView textBazhi;
	TextView textWuxing;
	TextView textNaying;

	ImageView logo; // 八卦图

	/**
	 * Filled once in onCreate; positions up to 39 are read, so it must hold at least 40 entries.
	 */
	ArrayList<String> returnArr; // 八字计算返回结果

	/**
	 * Loaded by restorePrefs; mMonth is zero-based like Calendar.MONTH, which is why a 1 is added
	 * wherever a calendar month is needed.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mSex;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_result);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		btnback = (ImageButton) this.findViewById(R.id.btnback);
		btnback.setOnClickListener(this);

		btnxinge = (Button) this.findViewById(R.id.btnxinge);
		btnxinge.setOnClickListener(this);

		btnminyun = (Button) this.findViewById(R.id.btnminyun);
		btnminyun.setOnClickListener(this);

		btnaiqing = (Button) this.findViewById(R.id.btnaiqing);
		btnaiqing.setOnClickListener(this);

		btncaiyun = (Button) this.findViewById(R.id.btncaiyun);
		btncaiyun.setOnClickListener(this);

		btnjiankang = (Button) this.findViewById(R.id.btnjiankang);
		btnjiankang.setOnClickListener(this);

		btnriyueshi = (Button) this.findViewById(R.id.btnriyueshi);
		btnriyueshi.setOnClickListener(this);

		btnrigan = (Button) this.findViewById(R.id.btnrigan);
		btnrigan.setOnClickListener(this);

		btnshiye = (Button) this.findViewById(R.id.btnshiye);
		btnshiye.setOnClickListener(this);

		textNongli = (TextView) this.findViewById(R.id.textNongli);
		textYangli = (TextView) this.findViewById(R.id.textYangli);
		textBazhi = (TextView) this.findViewById(R.id.textBazhi);
		textWuxing = (TextView) this.findViewById(R.id.textWuxing);
		textNaying = (TextView) this.findViewById(R.id.textNaying);

		// Must run before the calculation and display calls below, since they all read the m*
		// fields set here.
		restorePrefs();

		// 获取八字信息
		returnArr = BaZhi_Serverce.BaZhiCheSuang(this, mYear, mMonth + 1, mDay, mHour, mSex);
		// 显示八字信息
		showBazhi();
		// 显示命运简批
		showMinYun();
		// The view must be looked up before AnimationLogo runs, because that method animates it.
		logo = (ImageView) findViewById(R.id.imagebagua);
		AnimationLogo();
	}

	private void showBazhi() {
		// One pattern both parses the built string and formats the output; parsing accepts
		// single-digit fields, so year 1990, mMonth 4, day 3 becomes "1990年5月3日" and is shown as
		// "1990年05月03日".
		final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
		final Calendar c = Calendar.getInstance();

		// If parsing fails, c keeps the current date, and both lines then show today instead of
		// the birth date.
		try {
			c.setTime(dateformat.parse(mYear + "年" + (mMonth + 1) + "月" + mDay + "日"));
		} catch (ParseException e) {

			e.printStackTrace();
		}
		Lunar lar = new Lunar(c);
		// TimeName() is indexed directly by the hour, so its list needs an entry for every mHour
		// value that can be stored.
		final String timeName = BaZhi_Config.TimeName().get(mHour);
		textYangli.setText(dateformat.format(c.getTime()) + " " + mHour + "点");
		textNongli.setText(lar.toString() + " " + timeName + "时");
	}

	private void showMinYun() {
		// Entries 0–7 are printed as four adjacent pairs separated by spaces; only the prefix
		// depends on mSex, with 1 giving (乾造) and any other value (坤造).
		if (mSex == 1) {
			textBazhi.setText("(乾造)" + returnArr.get(0) + returnArr.get(1) + " " + returnArr.get(2) + returnArr.get(3) + " " + returnArr.get(4) + returnArr.get(5) + " " + returnArr.get(6) + returnArr.get(7) + " ");
		} else {
			textBazhi.setText("(坤造)" + returnArr.get(0) + returnArr.get(1) + " " + returnArr.get(2) + returnArr.get(3) + " " + returnArr.get(4) + returnArr.get(5) + " " + returnArr.get(6) + returnArr.get(7) + " ");
		}
		// Entries 17–24 are paired the same way, while entries 25–28 are shown one by one.
		textWuxing.setText(returnArr.get(17) + returnArr.get(18) + " " + returnArr.get(19) + returnArr.get(20) + " " + returnArr.get(21) + returnArr.get(22) + " " + returnArr.get(23) + returnArr.get(24) + " ");
		textNaying.setText(returnArr.get(25) + " " + returnArr.get(26) + " " + returnArr.get(27) + " " + returnArr.get(28) + " ");
	}

	// 获取阳历年月日时性别参数
	private void restorePrefs() {
		// Each date field falls back to the current date and hour when nothing has been saved, and
		// mSex falls back to 1.
		final Calendar c = Calendar.getInstance();
		final SharedPreferences settings = getSharedPreferences(
				"BaZhiProfile", Context.MODE_PRIVATE);
		// 出生等年月日时
		mYear = settings.getInt("mYear", c.get(Calendar.YEAR));
		mMonth = settings.getInt("mMonth", c.get(Calendar.MONTH));
		mDay = settings.getInt("mDay", c.get(Calendar.DAY_OF_MONTH));
		mHour = settings.getInt("mHour", c.get(Calendar.HOUR_OF_DAY));
		mSex = settings.getInt("mSex", 1);
	}

	/**
	 * Restarts the logo animation, then posts itself again after 30000 ms. Each run schedules the
	 * next one, so it repeats until the screen is destroyed.
	 */
	void AnimationLogo() {
		Animation logoAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_rotate_ever);
		logo.setAnimation(logoAnimation);
		logoAnimation.start();
		// The Handler is bound to the thread running onCreate, the main thread, so each repeated
		// call touches the view on that thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isDestroyed())
					AnimationLogo();
			}
		}, 30000);
	}

	@Override
	public void onClick(View v) {
		// Every analysis case reuses the intent that started this screen, retargets it to
		// TextInfoActivity and sets Title and DataStr. Any other extras it already carries go
		// along. DataStr is rendered as HTML there, which is why parts are joined with <br/>.
		switch (v.getId()) {
		case R.id.btnback:// 返回按钮
			finish();
			break;
		case R.id.btnxinge: {// 性格分析
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "性格分析");
			intent.putExtra("DataStr", returnArr.get(15) + "<br/>" + returnArr.get(32));
			startActivity(intent);
			break;
		}
		case R.id.btnrigan: {// 日干心性
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "日干心性");
			// Entries 29–31 are joined with no separator between them.
			intent.putExtra("DataStr", returnArr.get(29) + returnArr.get(30) + returnArr.get(31));
			startActivity(intent);
			break;
		}
		case R.id.btnminyun: {// 命造简批
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "命造简批");
			intent.putExtra("DataStr", returnArr.get(16));
			startActivity(intent);
			break;
		}
		case R.id.btnaiqing: {// 爱情分析
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "爱情分析");
			intent.putExtra("DataStr", returnArr.get(33));
			startActivity(intent);
			break;
		}
		case R.id.btnshiye: {// 事业分析
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "事业分析");
			intent.putExtra("DataStr", returnArr.get(34));
			startActivity(intent);
			break;
		}
		case R.id.btncaiyun: {// 财运分析
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "财运分析");
			intent.putExtra("DataStr", returnArr.get(35));
			startActivity(intent);
			break;
		}
		case R.id.btnjiankang: {// 健康分析
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "健康分析");
			intent.putExtra("DataStr", returnArr.get(36));
			startActivity(intent);
			break;
		}
		case R.id.btnriyueshi: {// 日月时命理
			Intent intent = getIntent();
			intent.setClass(this, TextInfoActivity.class);
			intent.putExtra("Title", "日月时命理");
			intent.putExtra("DataStr", returnArr.get(37) + "<br/>" + returnArr.get(38) + "<br/>" + returnArr.get(39));
			startActivity(intent);
			break;
		}
		}
	}

}

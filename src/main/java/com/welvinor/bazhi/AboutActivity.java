/*
 * Shows the rating screen and wires its three buttons. Back finishes the activity. The other two
 * start an ACTION_VIEW intent on a market: URI built here, one for this package's details page and
 * one for a publisher search.
 */
package com.welvinor.bazhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.welvinor.bazhi.base.KActivity;

/**
 * The rating screen: rate this app, or list the publisher's other apps, in the app market.
 */
public class AboutActivity extends KActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_about);
		findViewById(R.id.btnback).setOnClickListener(this);
		findViewById(R.id.btnScoreApp).setOnClickListener(this);
		findViewById(R.id.btnMoreApp).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:// 返回按钮
			finish();
			break;
		case R.id.btnScoreApp:// 评分
			// getPackageName() makes the link follow the installed package, so it needs no change
			// if the application id changes.
			openMarket("market://details?id=" + getPackageName());
			break;
		case R.id.btnMoreApp:// 更多应用
			openMarket("market://search?q=pub:SampleSoft");
			break;
		}
	}

	private void openMarket(String uri) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}

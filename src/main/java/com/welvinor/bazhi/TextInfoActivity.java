/*
 * Displays a title and an HTML fragment passed in the starting intent, with a banner ad below
 * them. onCreate wraps the DataStr extra in a styled HTML page, loads it into a WebView and puts
 * the Title extra in the header, then adds the ad. onDestroy releases the ad, and the back button
 * finishes the screen.
 */
package com.welvinor.bazhi;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvinor.bazhi.base.KActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TextInfoActivity extends KActivity implements View.OnClickListener
{
	ImageButton btnback;	// 返回按钮

	TextView textTitle;
	WebView textViewInfo;
	
	String datastr;
	
	static final String mimeType = "text/html";
	static final String encoding = "utf-8";

    // 在类中声明
    private AdView adView;
	  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_textinfo);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        btnback = (ImageButton)this.findViewById(R.id.btnback);
        btnback.setOnClickListener(this);
        
        textTitle = (TextView)this.findViewById(R.id.textTitle);
        textViewInfo = (WebView)this.findViewById(R.id.textViewInfo);
        
		// The starting intent must carry extras, but each of the two keys is optional.
		Bundle bundle =this.getIntent().getExtras();

		// The opening markup sets the text colour, spacing and font size for whatever DataStr
		// contains.
		datastr= "<html><head>" +
				"<script type='text/javascript'>" +
				"document.ontouchmove = function(e) { //e.preventDefault();  } </script> " +
				"</head><body style='color:#7c3712;padding:0;margin:0;line-height:1.5;font-size:15px;'>";
		if(bundle.containsKey("DataStr"))
			datastr+=bundle.getString("DataStr");
		
		if(bundle.containsKey("Title"))
			textTitle.setText(bundle.getString("Title"));

		// The closing tags are added whether or not DataStr was present, so the page is always
		// complete.
		datastr+= "</body></html>";
		
		try {
			// A transparent page lets the layout background show behind it.
			textViewInfo.setBackgroundColor(Color.TRANSPARENT);
			textViewInfo.getSettings().setDefaultTextEncodingName("UTF-8");
			// The base URL is null, and UTF-8 is given here and as the default encoding, so the
			// page is read as UTF-8 text.
			textViewInfo.loadDataWithBaseURL(null, datastr, mimeType, encoding, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//加载Admob
		this.loadAdView();
	}
    
	/**
	 * Builds a banner, places it in the ad_Layout container, then requests an ad for it.
	 */
	private void loadAdView(){
		// 创建adView
		adView = new AdView(this, AdSize.BANNER, "ADMOB_PUBLISHER_ID_PLACEHOLDER");

		// 查到到广告的栏目
		LinearLayout ll = (LinearLayout) findViewById(R.id.ad_Layout);

		// 将adView增加到广告栏和页面中
		ll.addView(adView);

		AdRequest adReq = new AdRequest();
		adView.loadAd(adReq);
	}

	// 当页面被销毁时销毁adView
	@Override
	public void onDestroy() {
		// Relies on loadAdView having set adView during onCreate; the ad is released before the
		// superclass teardown runs.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnback:	// 返回按钮
			this.finish();
			break;
		}
	}
	
}

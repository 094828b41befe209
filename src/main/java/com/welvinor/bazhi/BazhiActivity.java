/*
 * Splash screen that shows the a_splash layout and opens the database through BaZhi_Config. After
 * 1500 ms it starts MainActivity, finishes itself and plays the fade/hold transition.
 */
package com.welvinor.bazhi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;

import com.welvinor.bazhi.service.BaZhi_Config;

public class BazhiActivity extends Activity
{
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_splash);                
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
													
        // The runnable runs on the main thread only after onCreate returns, so the openDatabase
        // call below has already returned by the time MainActivity starts.
        new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {		
		
				Intent intent = new Intent();						
				intent.setClass(BazhiActivity.this, MainActivity.class);
				startActivity(intent);
				BazhiActivity.this.finish();
				overridePendingTransition(R.anim.fade, R.anim.hold);					
				
			}
        	
        }, 1500);
        
       //打开数据库
       BaZhi_Config.openDatabase(this);
        
    }


}

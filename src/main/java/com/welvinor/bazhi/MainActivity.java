/*
 * Input screen for a birth date, a birth hour and a sex, held in the fields mYear, mMonth, mDay,
 * mHour and mSex. restorePrefs seeds them from the "BaZhiProfile" preferences or from the current
 * time. Each update*Display method refreshes its widget and then writes all five values back
 * through setPrefs. Picker listeners and checkbox clicks change the fields and call the matching
 * update method. Submit starts ResultActivity only when IsCanUseSdCard is true, and otherwise
 * shows a dialog.
 */
package com.welvinor.bazhi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.welvinor.bazhi.app.KgApp;
import com.welvinor.bazhi.base.NoKeyActivity;
import com.welvinor.bazhi.service.BaZhi_Config;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

public class MainActivity extends NoKeyActivity implements View.OnClickListener{

	ImageView logo;
	Button btnyear,btntime;
	DatePickerDialog dialogYear;
	TimePickerDialog dialogtime;
	ImageButton btnsubmit;
	ImageButton btnAbout;
	ImageButton btnScore;
	CheckBox checkBoxNan;
	CheckBox checkBoxNv;
	
	/**
	 * The month is zero-based, as Calendar and DatePicker use it (0 = January), and the display
	 * adds 1.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Hour of day, 0–23, taken from Calendar.HOUR_OF_DAY or the 24-hour TimePicker and used as the
     * lookup key into BaZhi_Config.TimeName().
     */
    private int mHour;
	/**
	 * A value of 1 checks checkBoxNan; any other value checks checkBoxNv. The default is 1.
	 */
	private int mSex;
	
	
	private AdView adView;

   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        KgApp.getInstance().setCurrentActivity(this);
        setContentView(R.layout.a_main);

        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        logo=(ImageView)findViewById(R.id.imageView1);
        AnimationLogo();
        
        btnyear=(Button)findViewById(R.id.btnyear);
        btnyear.setOnClickListener(this);
        btntime=(Button)findViewById(R.id.btntime);
        btntime.setOnClickListener(this);
        
        btnsubmit=(ImageButton)findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(this);

        btnAbout=(ImageButton)findViewById(R.id.btnAbout);
        btnAbout.setOnClickListener(this);
        
        btnScore=(ImageButton)findViewById(R.id.btnScore);
        btnScore.setOnClickListener(this);
        
        checkBoxNan=(CheckBox)findViewById(R.id.checkBoxNan);
        checkBoxNan.setOnClickListener(this);
        
        checkBoxNv=(CheckBox)findViewById(R.id.checkBoxNv);
        checkBoxNv.setOnClickListener(this);
        
        //获得先前保存的生日
        restorePrefs();
       
        
        updateYearDisplay();
        updateTimeDisplay();
        updateSexDisplay();
        loadAdView();
       
    }
    
    /**
     * The banner goes into the ad_Layout container; onDestroy destroys it.
     */
    private void loadAdView(){
 	   adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
 	   LinearLayout layout = (LinearLayout)findViewById(R.id.ad_Layout);
 	   layout.addView(adView);
 	   AdRequest adRequest = new AdRequest();
 	   adView.loadAd(adRequest);// 下载请求的广告
     }
    
    @Override
    public void onDestroy() {
      adView.destroy();
      super.onDestroy();
    }

    /**
     * If IsCanUseSdCard is false, nothing is read and the fields take the current date and hour
     * with sex 1. If it is true, each missing key falls back to that same value on its own.
     */
    private void restorePrefs(){
    	if(IsCanUseSdCard()){
	    	Calendar c = Calendar.getInstance();
			SharedPreferences settings = this.getSharedPreferences("BaZhiProfile", Context.MODE_PRIVATE);
			mYear = settings.getInt("mYear", c.get(Calendar.YEAR));
			mMonth = settings.getInt("mMonth", c.get(Calendar.MONTH));
			mDay = settings.getInt("mDay", c.get(Calendar.DAY_OF_MONTH));
			mHour = settings.getInt("mHour", c.get(Calendar.HOUR_OF_DAY));
			mSex = settings.getInt("mSex", 1);
    	}else{
    		Calendar c = Calendar.getInstance();
			mYear=c.get(Calendar.YEAR);
			mMonth=c.get(Calendar.MONTH);
			mDay=c.get(Calendar.DAY_OF_MONTH);
			mHour = c.get(Calendar.HOUR_OF_DAY);
			mSex=1;
    	}
    }
    
    /**
     * All five values are saved in one commit. When IsCanUseSdCard is false, nothing is written,
     * so the choices last only as long as this activity.
     */
    private void setPrefs(){
    	if(IsCanUseSdCard()){
	        SharedPreferences settings = this.getSharedPreferences("BaZhiProfile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			
			editor.putInt("mYear", mYear);
			editor.putInt("mMonth", mMonth);
			editor.putInt("mDay", mDay);
			editor.putInt("mHour", mHour);
			editor.putInt("mSex", mSex);
			
			editor.commit();
    	}
    }
  
    /**
     * Restarts the logo animation and posts itself again, so it repeats every 30000 ms until the
     * screen is destroyed.
     */
    void AnimationLogo(){
    	// The cast requires the root of scale_rotate_ever to be a set element, or it throws
    	// ClassCastException.
    	AnimationSet animationSet = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.scale_rotate_ever);
    	logo.setAnimation(animationSet);
    	animationSet.start();  
    	new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {	
				if (!isDestroyed())
					AnimationLogo();
			}
    	}, 30000);
    }
    
    private void updateYearDisplay() {
        // For example, mYear 1990, mMonth 4 and mDay 7 show "1990-5-7".
        btnyear.setText(new StringBuilder().append(mYear).append("-")
                .append(mMonth + 1).append("-").append(mDay).append(""));
        setPrefs(); //保存
    }
    
    private void updateTimeDisplay() {
    	
    	// The lookup uses the raw hour. For example, mHour 13 shows "13点 ", then the entry for 13,
    	// then "时".
    	String timeName = BaZhi_Config.TimeName().get(mHour);
    	
        btntime.setText(new StringBuilder().append(mHour).append("点 ").append(
        	timeName).append("时"));
        setPrefs();  //保存
    }
    
    private void updateSexDisplay(){
    	if(mSex==1){
	    	checkBoxNan.setChecked(true);
	    	checkBoxNv.setChecked(false);
    	}else{
    		checkBoxNan.setChecked(false);
	    	checkBoxNv.setChecked(true);
    	}
    	setPrefs(); //保存
    }
    
    @Override
	public void onClick(View v) {
		
    	switch(v.getId()){
    	
	    	case R.id.btnyear:
	    					dialogYear = new DatePickerDialog(this,mDateSetListener,mYear, mMonth, mDay);
	    					dialogYear.show();
	    		break;
	    	case R.id.btntime:
	    					// The minute starts at 1 and the dialog uses 24-hour mode; the
	    					// listener keeps only the hour.
	    					dialogtime = new TimePickerDialog(this, myTimeListener,mHour,1,true);
    						dialogtime.show();
	    		break;
	    	case R.id.checkBoxNan:
	    				// The two checkboxes act as a radio pair, because updateSexDisplay
	    				// re-checks the box that was clicked even if the click just cleared it.
	    				mSex=1;
	    				updateSexDisplay();
	    		break;
	    	case R.id.checkBoxNv:	    				
	    				mSex=0;
	    				updateSexDisplay();
	    		break;
    		case R.id.btnsubmit:
    			if(IsCanUseSdCard()){
				    	// getIntent returns this activity's own launch Intent, so setClass and
				    	// putExtra change it in place. The DataStr and Title extras added by the
				    	// About button stay on it for any later launch from this screen.
				    	Intent intent1 = getIntent();
				        intent1.setClass(MainActivity.this, ResultActivity.class);
						startActivity(intent1);
        		}else
        			showCardDialog();
        		break;
        		
        	case R.id.btnAbout:
        		Intent intent2 = getIntent();
        		// The text contains HTML tags (br, strong, p) for TextInfoActivity to show.
        		intent2.putExtra("DataStr", "生辰八字或者说八字，其实是周易术语四柱的另一种说法。四柱是指人出生的时间、即年、月、日、时。" +
        				"在人用天干和地支各出一字相配合分别来表示年、月、日、时，如甲子年、丙申月、辛丑日、壬寅时等，包含了一个人出生时的天体运行的基本状态。" +
        				"每柱两字，四柱共八字，所以算命又称“测八字”。依照天干、地支沂涵阴阳五行属性之相生、相克的关系，推测人的体咎祸福。" +
        				" <br/><strong>免责申明：</strong><br/>本算命系统来源于中国民俗学的一些测算方法，仅供休闲娱乐，请勿迷信。<br/>" +
        				"<p style='text-align:center;'> SampleSoft <br/>contact@mail.example</p>");
        		intent2.putExtra("Title", "生辰八字");
        		intent2.setClass(MainActivity.this, TextInfoActivity.class);
        		startActivity(intent2);
        		break;
        		
        	case R.id.btnScore:    	
        			Intent intent = getIntent();
        			intent.setClass(MainActivity.this, AboutActivity.class);
        			startActivity(intent);
        		    break;
    		
    	}    	
	} 

    /**
     * A single button closes the dialog and takes no other action.
     */
    protected void showCardDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("SD卡当前不可用，无法进行测算！");
        //对话框标题
        builder.setTitle("提示");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
        	
        });
        builder.create().show();
    }
    
    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
                // The month is stored zero-based, as DatePicker reports it.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateYearDisplay();
            }
        };
        
      //时间设定点击事件
    private TimePickerDialog.OnTimeSetListener myTimeListener=new TimePickerDialog.OnTimeSetListener(){
		public void onTimeSet(TimePicker timerPicker, int hourOfDay,int minute) {
			// The minute is discarded.
			mHour = hourOfDay;
			updateTimeDisplay();
		}
    };
}

// Stand-in for the AdMob banner SDK's AdView (stubs/, not the real SDK): an empty View that
// loads and shows no ad, so that the screens holding a banner run without the ad service.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}

// Stand-in for AdMob's banner view: a grey box of the ad size that says which ad unit it shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	public void loadAd(AdRequest request) {
		TextView text = new TextView(getContext());
		text.setText("AdMob " + adUnitId);
		text.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(text);
	}
}

// Stand-in for the Google Mobile Ads SDK's banner view: keeps the request it is sent and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest adRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}
}

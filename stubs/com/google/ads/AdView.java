package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AdMob SDK's banner view (an ad service is not rebuilt here): an empty view of
 * the banner's size, drawn plain grey, that keeps the last request it was asked to load, and fetches no ad.
 */
public class AdView extends RelativeLayout {

	private AdRequest mRequest;
	private boolean mDestroyed;

	public AdView(Activity rActivity, AdSize rAdSize, String rAdUnitId) {
		super(rActivity);
		setBackgroundColor(Color.LTGRAY);
		float density = rActivity.getResources().getDisplayMetrics().density;
		setLayoutParams(new RelativeLayout.LayoutParams((int) (rAdSize.getWidth() * density),
				(int) (rAdSize.getHeight() * density)));
	}

	public void loadAd(AdRequest rRequest) {
		// Only keeps the request; the SDK's loadAd fetches an ad.
		mRequest = rRequest;
	}

	public void destroy() {
		mDestroyed = true;
	}

	public AdRequest getRequest() {
		return mRequest;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}
}

package com.google.ads;

/**
 * Stand-in for the AdMob SDK's AdSize (an ad service is not rebuilt here): the banner size in dp.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private int mWidth;
	private int mHeight;

	public AdSize(int rWidth, int rHeight) {
		mWidth = rWidth;
		mHeight = rHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}

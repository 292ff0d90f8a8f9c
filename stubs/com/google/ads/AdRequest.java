package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdMob SDK's AdRequest (an ad service is not rebuilt here): it only keeps the
 * targeting keywords that Canvas.SetAdmob adds.
 */
public class AdRequest {

	private Set<String> mKeywords = new HashSet<String>();

	public AdRequest addKeyword(String rKeyword) {
		mKeywords.add(rKeyword);
		return this;
	}

	public Set<String> getKeywords() {
		return mKeywords;
	}
}

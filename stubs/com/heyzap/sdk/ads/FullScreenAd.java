package com.heyzap.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in code shared by InterstitialAd, VideoAd and OfferWall: fetch makes a tag available, and
 * display shows it and, once the user has closed it, hides it.
 */
class FullScreenAd {
	private HeyzapAds.OnStatusListener mListener = null;
	private final Set<String> mFetched = new HashSet<String>();

	void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		mListener = listener;
	}

	void fetch(String tag) {
		mFetched.add(tag);
		mListener.onAvailable(tag);
	}

	boolean isAvailable(String tag) {
		return mFetched.contains(tag);
	}

	void display(final String tag) {
		mListener.onShow(tag);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onHide(tag);
			}
		});
	}
}

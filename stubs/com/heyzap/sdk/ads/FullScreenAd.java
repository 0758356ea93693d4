package com.heyzap.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in code shared by InterstitialAd, VideoAd, OfferWall and IncentivizedAd: fetch makes a
 * tag available, and display shows it and, once the user has closed it, hides it. Without a
 * status listener the events go nowhere.
 */
class FullScreenAd {
	private HeyzapAds.OnStatusListener mListener = null;
	private final Set<String> mFetched = new HashSet<String>();

	void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		mListener = listener;
	}

	void fetch(String tag) {
		mFetched.add(tag);
		if (mListener != null) {
			mListener.onAvailable(tag);
		}
	}

	boolean isAvailable(String tag) {
		return mFetched.contains(tag);
	}

	void display(final String tag) {
		if (mListener == null) {
			return;
		}
		mListener.onShow(tag);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onHide(tag);
			}
		});
	}
}

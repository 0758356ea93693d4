package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Heyzap's rewarded video: fetch makes a tag available, and display reports, later
 * on the main looper, that the user watched it to the end.
 */
public class IncentivizedAd {
	private static HeyzapAds.OnIncentiveResultListener mListener = null;
	private static final Set<String> mFetched = new HashSet<String>();

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
		mListener = listener;
	}

	public static void fetch(String tag) {
		mFetched.add(tag);
	}

	public static boolean isAvailable(String tag) {
		return mFetched.contains(tag);
	}

	public static void display(Activity activity, final String tag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onComplete(tag);
			}
		});
	}
}

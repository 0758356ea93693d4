package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Heyzap's rewarded video: shown and closed like the others through FullScreenAd,
 * and before it closes it reports, on the main looper, that the user watched it to the end.
 */
public class IncentivizedAd {
	private static HeyzapAds.OnIncentiveResultListener mListener = null;
	private static final FullScreenAd mAd = new FullScreenAd();

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		mAd.setOnStatusListener(listener);
	}

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
		mListener = listener;
	}

	public static void fetch(String tag) {
		mAd.fetch(tag);
	}

	public static boolean isAvailable(String tag) {
		return mAd.isAvailable(tag);
	}

	public static void display(Activity activity, final String tag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onComplete(tag);
			}
		});
		mAd.display(tag);
	}
}

package com.heyzap.sdk.ads;

import android.app.Activity;

/** Stand-in for Heyzap's OfferWall: the work is in FullScreenAd. */
public class OfferWall {
	private static final FullScreenAd mAd = new FullScreenAd();

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		mAd.setOnStatusListener(listener);
	}

	/**
	 * Ready at once; real Heyzap fetches over network.
	 */
	public static void fetch(String tag) {
		mAd.fetch(tag);
	}

	public static boolean isAvailable(String tag) {
		return mAd.isAvailable(tag);
	}

	public static void display(Activity activity, String tag) {
		mAd.display(tag);
	}
}

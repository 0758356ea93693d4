package com.heyzap.sdk.ads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the Heyzap ad SDK, which no registry serves: no ad network is reached. Fetched ads
 * are available at once, and a displayed ad plays a user who watches it and closes it.
 */
public class HeyzapAds {
	public static void start(String publisherId, Activity activity) {
	}

	/** No remote settings are set here. */
	public static JSONObject getRemoteData() {
		return new JSONObject();
	}

	public interface BannerListener {
		void onAdError(BannerAdView bannerAdView, BannerError bannerError);
		void onAdLoaded(BannerAdView bannerAdView);
		void onAdClicked(BannerAdView bannerAdView);
	}

	public static class BannerError {
	}

	public interface OnStatusListener {
		void onShow(String tag);
		void onClick(String tag);
		void onHide(String tag);
		void onFailedToShow(String tag);
		void onAvailable(String tag);
		void onFailedToFetch(String tag);
		void onAudioStarted();
		void onAudioFinished();
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);
		void onIncomplete(String tag);
	}
}

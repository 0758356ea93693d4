package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Heyzap's banner: a plain solid bar, 50dp high, across its parent. load() answers
 * onAdLoaded later on the main looper.
 */
public class BannerAdView extends View {
	private HeyzapAds.BannerListener mListener = null;

	public BannerAdView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(255, 160, 0));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density)));
	}

	public void setBannerListener(HeyzapAds.BannerListener listener) {
		mListener = listener;
	}

	public void load(String tag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onAdLoaded(BannerAdView.this);
				}
			}
		});
	}
}

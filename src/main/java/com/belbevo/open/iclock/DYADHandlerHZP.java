/*
 * Drives Heyzap ads for the script through DYADMgr.DYADHandler. The first init schedules doInit on
 * the UI thread, which places a banner in the footer layout, fetches the interstitial, video,
 * incentivized and offer-wall ads under their type strings, reads the per-video reward from remote
 * data, and reports success. show and hide hop onto the UI thread, uppercase the type and act on
 * the matching ad, while canShow answers on the calling thread. One status listener turns closes
 * and display failures into DYADMgr.onClose JSON, and the incentive listener turns completed views
 * into DYADMgr.onReward, both sent to the listener id from init.
 */
package com.belbevo.open.iclock;

import android.view.View;
import android.widget.LinearLayout;

import com.bbll.mvw.R;
import com.belbevo.common.DYADMgr;
import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYThreadHelper;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.OfferWall;
import com.heyzap.sdk.ads.VideoAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Heyzap广告Handler实现类
 * 广告类型分为Banner, Interstitial, Incentive, Video, Wall, 用下列字符串表示，在DYADHandler实现时，会传该字符串参数
 * 广告显示和隐藏接口为同步接口，假定该接口返回意味着广告已经显示/隐藏，所以listener没有传递意义
 */
public class DYADHandlerHZP implements DYADMgr.DYADHandler {
	public static final String BANNER       = "BANNER"; //横幅广告
	public static final String INTERSTITIAL = "INTERSTITIAL"; //中屏广告
	public static final String INCENTIVE    = "INCENTIVE"; //奖励广告
	public static final String VIDEO        = "VIDEO"; //视频广告
	public static final String WALL         = "WALL"; //推广墙
	
	private static DYADHandlerHZP mInstance = null;
	public static DYADHandlerHZP getInstance() {
		if (mInstance == null) {
			mInstance = new DYADHandlerHZP();
		}
		return mInstance;
	}

	/**
	 * Never reset to -1 in this class, so once set it keeps receiving every close and reward
	 * event.
	 */
	private int mListener = -1;
	/**
	 * Default 10; doInit replaces it with the remote conch value, and each completed incentive
	 * overwrites it with a random amount.
	 */
	private int mRewardPerVideo = 10;
	
	@Override
	public void init(String param, final int listener) {
        // After the first init only the listener is swapped: doInit does not run again and the new
        // caller gets no init event.
        if (mListener != -1) {
        	mListener = listener;
        }
        else {
        	mListener = listener;
        	DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
	    }
	}
	
	/**
	 * 主要做广告初始化工作
	 */
	public void doInit(String param) {
		doInitBannerAd();
		doInitInterstitialAd();
		doInitVideoAd();
		doInitIncentiveAd();
		doInitWallAd();
		// optInt falls back to 10 when the remote data has no conch key.
		mRewardPerVideo = HeyzapAds.getRemoteData().optInt("conch", 10);
		// Success is reported right after the fetch calls are issued, not when any ad has loaded.
		DYADMgr.onInitSucc(param, mListener);
	}

	/**
	 * 横幅广告加载成功后保存到theBannerAd变量，默认隐藏
	 */
	private static BannerAdView theBannerAd = null;	
	private void doInitBannerAd() {
		// BannerAdView is an ad unit that is displayed such that it occupies a portion of a layout.
		BannerAdView myBanner = new BannerAdView(BelbeVo.theActivity);
		// We need to now get a reference to our activities base layout, and add the Banner to it.
		LinearLayout layout = BelbeVo.theActivity.findViewById(R.id.ll_footer);
		layout.addView(myBanner);
        // Always call myBanner.load() after adding the BannerAdView to your activity.
        myBanner.load(BANNER);
        // The banner stays hidden after loading, so it appears only when doShow gets BANNER; until
        // the first load, theBannerAd is null.
        myBanner.setBannerListener(new HeyzapAds.BannerListener() {
			@Override
			public void onAdError(BannerAdView bannerAdView, HeyzapAds.BannerError bannerError) {
				// Each error immediately starts another load of the same placement.
				bannerAdView.load(BANNER);
			}

			@Override
			public void onAdLoaded(BannerAdView bannerAdView) {
				theBannerAd = bannerAdView;
				theBannerAd.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAdClicked(BannerAdView bannerAdView) {
			}
		});
	}
	
	/**
	 * Shared by interstitial, incentive, video and offer wall. The tag is the type string passed
	 * to fetch, so the script can tell which ad closed.
	 */
	private HeyzapAds.OnStatusListener mStatusListener = new HeyzapAds.OnStatusListener() {
		@Override
		public void onShow(String tag) {
		}
		@Override
		public void onClick(String tag) {
		}
		/**
		 * 此处表示广告成功显示，并且广告关闭按钮被点击，回调到script去，告知广告显示焦点从游戏中转移出去，并且广告显示成功
		 */
		@Override
		public void onHide(String tag) {
			// For example, a closed video produces adType VIDEO with adShow TRUE; onFailedToShow
			// sends the same shape with FALSE.
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("adType", tag);
				jObj.put("adShow", "TRUE");
			} catch (JSONException e) {
				e.printStackTrace();
				// If the JSON cannot be built, the script gets no close event.
				return;
			}
			DYADMgr.onClose(jObj.toString(), mListener);
		}
		/**
		 * 此处表示广告显示失败，回调到script去
		 */
		@Override
		public void onFailedToShow(String tag) {
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("adType", tag);
				jObj.put("adShow", "FALSE");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			DYADMgr.onClose(jObj.toString(), mListener);
		}
		@Override
		public void onAvailable(String tag) {
		}
		@Override
		public void onFailedToFetch(String tag) {
		}
		@Override
		public void onAudioStarted() {
		}
		@Override
		public void onAudioFinished() {
		}
	};
	
	private void doInitInterstitialAd() {
		// The status listener is set before fetching so events from this fetch reach it.
		InterstitialAd.setOnStatusListener(mStatusListener);
		InterstitialAd.fetch(INTERSTITIAL);
	}
	
	private void doInitVideoAd() {
		VideoAd.setOnStatusListener(mStatusListener);
		VideoAd.fetch(VIDEO);
	}
	
	private void doInitIncentiveAd() {
		IncentivizedAd.setOnStatusListener(mStatusListener);
		IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
			@Override
			public void onComplete(String tag) {
				JSONObject jObj = new JSONObject();
				try {
					jObj.put("adType", tag);
					//100~119海螺奖励一个，15%的概率双倍
					mRewardPerVideo = (int)(Math.random() * 20) + 100;
					if ((int)(Math.random() * 100) < 15) {
						mRewardPerVideo = mRewardPerVideo * 2;
					}
					jObj.put("adReward", mRewardPerVideo);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// onIncomplete below sends nothing, so an unfinished view yields no reward event.
				DYADMgr.onReward(jObj.toString(), mListener);
			}
			@Override
			public void onIncomplete(String tag) {
			}
		});
		IncentivizedAd.fetch(INCENTIVE);
	}
	
	private void doInitWallAd() {
		OfferWall.setOnStatusListener(mStatusListener);
		OfferWall.fetch(WALL);
	}

	@Override
	public void show(final String adType) {
		DYThreadHelper.runOnUIThread(mInstance, "doShow", adType);
	}

	public void doShow(final String adType) {
		// Uppercasing lets "video" match VIDEO; a type matching no case does nothing, and a null
		// type throws.
		final String at = adType.toUpperCase();
		switch (at) {
		case BANNER:
			if (theBannerAd != null) {
				theBannerAd.setVisibility(View.VISIBLE);
			}
			break;
		case INTERSTITIAL:
			// When the ad is not available, nothing is displayed and no close event follows.
			if (InterstitialAd.isAvailable(INTERSTITIAL)) {
				InterstitialAd.display(BelbeVo.theActivity, INTERSTITIAL);
			}
			break;
		case INCENTIVE:
			if (IncentivizedAd.isAvailable(INCENTIVE)) {
				IncentivizedAd.display(BelbeVo.theActivity, INCENTIVE);
			}
			break;
		case VIDEO:
			if (VideoAd.isAvailable(VIDEO)) {
				VideoAd.display(BelbeVo.theActivity, VIDEO);
			}
			break;
		case WALL:
			if (OfferWall.isAvailable(WALL)) {
				OfferWall.display(BelbeVo.theActivity, WALL);
			}
			break;
		}
	}
	
	@Override
	public void hide(String adType) {
		DYThreadHelper.runOnUIThread(mInstance, "doHide", adType);
	}
	public void doHide(String adType) {
		String at = adType.toUpperCase();
		switch (at) {
		case BANNER:
			if (theBannerAd != null) {
				theBannerAd.setVisibility(View.INVISIBLE);
			}
			break;
		// Full-screen ads are not hidden here; they end when the user closes them, which reaches
		// the script through onHide.
		case INTERSTITIAL:
		case INCENTIVE:
		case VIDEO:
		case WALL:
			break;
		}
	}
	
	@Override
	public boolean canShow(String adType) {
		String at = adType.toUpperCase();
		boolean r = false;
		switch (at) {
		case BANNER:
			// True even before a banner has loaded, in which case doShow does nothing; an
			// unrecognised type leaves r false.
			r = true;
			break;
		case INTERSTITIAL:
			r = InterstitialAd.isAvailable(INTERSTITIAL);
			break;
		case INCENTIVE:
			r = IncentivizedAd.isAvailable(INCENTIVE);
			break;
		case VIDEO:
			r = VideoAd.isAvailable(VIDEO);
			break;
		case WALL:
			r = OfferWall.isAvailable(WALL);
			break;
		}
		return r;
	}
}

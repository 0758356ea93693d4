package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.bbll.mvw.R;
import com.heyzap.sdk.ads.BannerAdView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class DYADMgrTest extends ScriptTestBase {
	/** Ads are set up once a run, by the first init: what it sent and where it put the banner. */
	private static List<String> sInitCallbacks = null;
	private static LinearLayout sFooter = null;

	@Before
	public void initAds() {
		// Each test inits again with listener 7; idle lets the banner's posted load and other
		// queued work run.
		DYADMgr.init("{}", 7);
		idle(100);
		if (sFooter == null) {
			sInitCallbacks = callbacks();
			sFooter = BelbeVo.theActivity.findViewById(R.id.ll_footer);
		}
		// Drains what this init sent so each test starts with no pending callbacks.
		callbacks();
	}

	private static int bannerVisibility() {
		return sFooter.getChildAt(0).getVisibility();
	}

	/**
	 * The close event carries the ad type and adShow as the string TRUE.
	 */
	private static String closed(int listener, String adType) throws Exception {
		return callback(listener, "EVENT_CLOSE", new JSONObject().put("adType", adType).put("adShow", "TRUE").toString());
	}

	@Test
	public void initSendsInitSuccAndPutsTheBannerHiddenInTheFooter() throws Exception {
		// Only the first init's output is compared, since later inits are drained in initAds.
		assertEquals(List.of(callback(7, "EVENT_INIT_SUCC", "{}")), sInitCallbacks);
		assertEquals(1, sFooter.getChildCount());
		assertTrue(sFooter.getChildAt(0) instanceof BannerAdView);
		assertEquals(View.INVISIBLE, bannerVisibility());
	}

	@Test
	public void showAndHideTheBanner() {
		DYADMgr.show("BANNER");
		assertEquals(View.VISIBLE, bannerVisibility());
		DYADMgr.hide("BANNER");
		assertEquals(View.INVISIBLE, bannerVisibility());
	}

	@Test
	public void fullScreenAdsSendCloseOrReward() throws Exception {
		for (String adType : new String[] {"INTERSTITIAL", "VIDEO", "WALL"}) {
			DYADMgr.show(adType);
			idle(100);
			assertEquals(List.of(closed(7, adType)), callbacks());
		}
		DYADMgr.show("INCENTIVE");
		idle(100);
		List<String> rewardThenClose = callbacks();
		assertEquals(2, rewardThenClose.size());
		assertEquals(closed(7, "INCENTIVE"), rewardThenClose.get(1));
		JSONObject reward = param(rewardThenClose.subList(0, 1), 7, "EVENT_REWARD");
		assertEquals("INCENTIVE", reward.getString("adType"));
		// The amount is not fixed, so only its range is checked.
		int amount = reward.getInt("adReward");
		assertTrue(amount >= 100 && amount <= 238);
	}

	@Test
	public void canShowEveryFetchedType() {
		for (String adType : new String[] {"BANNER", "INTERSTITIAL", "INCENTIVE", "VIDEO", "WALL"}) {
			assertTrue(adType, DYADMgr.canShow(adType));
		}
	}

	@Test
	public void typesMatchInAnyCaseAndUnknownOnesAreIgnored() throws Exception {
		DYADMgr.show("Banner");
		assertEquals(View.VISIBLE, bannerVisibility());
		DYADMgr.hide("banner");
		assertEquals(View.INVISIBLE, bannerVisibility());
		assertTrue(DYADMgr.canShow("video"));
		DYADMgr.show("video");
		// Unknown types are dropped silently: no callback and no exception.
		DYADMgr.show("popup");
		DYADMgr.hide("popup");
		idle(100);
		// Only the video close arrives; the popup calls added nothing.
		assertEquals(List.of(closed(7, "VIDEO")), callbacks());
		assertFalse(DYADMgr.canShow("popup"));
	}

	@Test
	public void repeatInitSendsLaterEventsToTheNewListenerWithoutSettingUpAgain() throws Exception {
		LinearLayout footer = BelbeVo.theActivity.findViewById(R.id.ll_footer);
		int banners = footer.getChildCount();
		// Later events go to listener 8, yet no second banner is added.
		DYADMgr.init("{}", 8);
		idle(100);
		assertEquals(banners, footer.getChildCount());
		DYADMgr.show("WALL");
		idle(100);
		assertEquals(List.of(closed(8, "WALL")), callbacks());
	}
}

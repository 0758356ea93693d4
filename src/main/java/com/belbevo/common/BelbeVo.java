/*
 * On create, records itself in the static theActivity, which DYThreadHelper uses to reach the UI
 * thread, then shows the footer layout and starts Heyzap with the configured publisher id.
 */
package com.belbevo.common;

import android.app.Activity;
import android.os.Bundle;

import com.bbll.mvw.R;
import com.belbevo.open.iclock.DYSdkConfig;
import com.heyzap.sdk.ads.HeyzapAds;

/**
 * 启动Activity，Handler通过theActivity取得当前Activity
 */
public class BelbeVo extends Activity {
	public static BelbeVo theActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		theActivity = this;
		// The layout holds only ll_footer, where DYADHandlerHZP puts the banner.
		setContentView(R.layout.belbevo);
		HeyzapAds.start(DYSdkConfig.HEYZAP_PUB_ID, this);
	}
}

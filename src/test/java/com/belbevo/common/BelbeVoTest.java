/*
 * Checks that creating BelbeVo under Robolectric sets theActivity to that instance and inflates
 * ll_footer as a LinearLayout, where the ad banner later goes.
 */
package com.belbevo.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.bbll.mvw.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BelbeVoTest extends ScriptTestBase {
	@Test
	public void opensWithFooterAndSetsTheActivity() {
		BelbeVo activity = Robolectric.buildActivity(BelbeVo.class).setup().get();
		assertSame(activity, BelbeVo.theActivity);
		assertTrue(activity.findViewById(R.id.ll_footer) instanceof LinearLayout);
	}
}

package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dropbox.mfsdk.MFSdk;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DYIAPMgrTest extends ScriptTestBase {
	/**
	 * Order JSON used as pay's param; each pay event echoes it back unchanged.
	 */
	private static final String ORDER = "{\"name1\":\"HY3_COIN_1\",\"orderId\":\"o1\"}";

	@Before
	public void initSdks() {
		DYLoginMgr.init("{}", 1);
		DYIAPMgr.init("{}", 2);
	}

	@Test
	public void initSucceeds() throws Exception {
		assertEquals(List.of(callback(1, "EVENT_INIT_SUCC", "{}"), callback(2, "EVENT_INIT_SUCC", "{}")), callbacks());
	}

	@Test
	public void payIsAnsweredOneSecondLaterUnpaidOrWhenSetPaid() throws Exception {
		callbacks();
		DYIAPMgr.pay(ORDER, 3);
		// The answer comes exactly 1000 ms after pay: none at 999, the failure at 1000.
		idle(999);
		assertTrue(callbacks().isEmpty());
		idle(1);
		assertEquals(List.of(callback(3, "EVENT_PAY_FAIL", ORDER)), callbacks());
		// payNext makes only the following pay succeed.
		MFSdk.getInstance().payNext();
		DYIAPMgr.pay(ORDER, 4);
		idle(1000);
		assertEquals(List.of(callback(4, "EVENT_PAY_SUCC", ORDER)), callbacks());
	}

	@Test
	public void payWithBadJsonFails() throws Exception {
		callbacks();
		DYIAPMgr.pay("not json", 3);
		idle(1000);
		assertEquals(List.of(callback(3, "EVENT_PAY_FAIL", "not json")), callbacks());
	}

	@Test
	public void requestWhileOneWaitsFailsAtOnceOnItsOwnListener() throws Exception {
		callbacks();
		// Called off the UI thread, the first init waits for it, so the second finds a request
		// pending and fails at once; the first succeeds once idle runs the looper.
		fromScriptThread(() -> {
			DYIAPMgr.init("a", 3);
			DYIAPMgr.init("b", 4);
		});
		assertEquals(List.of(callback(4, "EVENT_INIT_FAIL", "b")), callbacks());
		idle(100);
		assertEquals(List.of(callback(3, "EVENT_INIT_SUCC", "a")), callbacks());
		DYIAPMgr.pay(ORDER, 5);
		DYIAPMgr.pay("second", 6);
		assertEquals(List.of(callback(6, "EVENT_PAY_FAIL", "second")), callbacks());
		idle(1000);
		assertEquals(List.of(callback(5, "EVENT_PAY_FAIL", ORDER)), callbacks());
	}
}

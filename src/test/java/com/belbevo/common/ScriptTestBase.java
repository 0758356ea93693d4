package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Opens BelbeVo and reads the script callbacks that the engine stand-in logs under "Lua".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptTestBase {
	private int mRead = 0;

	@Before
	public void openApp() {
		Robolectric.buildActivity(BelbeVo.class).setup();
		mRead = ShadowLog.getLogsForTag("Lua").size();
	}

	/** Runs what the main looper has due within the given time. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The callbacks "<listener> <json>" sent since the last call. */
	protected List<String> callbacks() {
		List<String> out = new ArrayList<String>();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Lua");
		for (; mRead < logs.size(); mRead++) {
			out.add(logs.get(mRead).msg);
		}
		return out;
	}

	/** The callback text that DYCommon should send. */
	protected static String callback(int listener, String event, String param) throws Exception {
		return listener + " " + new JSONObject().put("event", event).put("param", param);
	}

	/** Checks one callback's listener and event, and gives its param as JSON. */
	protected static JSONObject param(List<String> callbacks, int listener, String event) throws Exception {
		assertEquals(1, callbacks.size());
		assertTrue(callbacks.get(0).startsWith(listener + " "));
		JSONObject jObj = new JSONObject(callbacks.get(0).substring(callbacks.get(0).indexOf(' ') + 1));
		assertEquals(event, jObj.getString("event"));
		return new JSONObject(jObj.getString("param"));
	}

	/** Calls from another thread, as the Lua engine does, so the UI thread work waits. */
	protected static void fromScriptThread(Runnable call) throws InterruptedException {
		Thread t = new Thread(call);
		t.start();
		t.join();
	}
}

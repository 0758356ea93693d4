package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class DYLoginMgrTest extends ScriptTestBase {
	@After
	public void clearAccount() {
		System.clearProperty("mfsdk.account");
	}

	@Test
	public void initSucceeds() throws Exception {
		DYLoginMgr.init("{}", 1);
		assertEquals(List.of(callback(1, "EVENT_INIT_SUCC", "{}")), callbacks());
	}

	@Test
	public void loginMapsTheSdkAccountLater() throws Exception {
		System.setProperty("mfsdk.account", "ann");
		DYLoginMgr.init("{}", 1);
		callbacks();
		DYLoginMgr.login("{}", 2);
		// Login answers only after the looper runs.
		assertTrue(callbacks().isEmpty());
		idle(100);
		// The SDK's username, uuid and signature come back as id, name and token, with an empty
		// param; the token is a fresh random UUID.
		JSONObject user = param(callbacks(), 2, "EVENT_LOGIN_SUCC");
		assertEquals("ann", user.getString("id"));
		assertEquals(UUID.nameUUIDFromBytes("ann".getBytes()).toString(), user.getString("name"));
		assertEquals(36, user.getString("token").length());
		assertNotEquals(user.getString("name"), user.getString("token"));
		assertEquals("", user.getString("param"));
	}

	@Test
	public void loginFailsWhenTheUserClosesTheScreen() throws Exception {
		DYLoginMgr.init("{}", 1);
		callbacks();
		DYLoginMgr.login("{}", 2);
		idle(100);
		assertEquals(List.of(callback(2, "EVENT_LOGIN_FAIL", "")), callbacks());
	}

	@Test
	public void logoutReachesTheRegisteredListener() throws Exception {
		DYLoginMgr.init("{}", 1);
		DYLoginMgr.regLogout("", 3);
		callbacks();
		// The event goes to listener 3 from regLogout, not to 4 passed to logout.
		DYLoginMgr.logout("", 4);
		assertEquals(List.of(callback(3, "EVENT_LOGOUT_SUCC", "")), callbacks());
	}

	@Test
	public void requestWhileOneWaitsFailsAtOnceOnItsOwnListener() throws Exception {
		// init a stays pending, so init b and login c fail at once on their own listeners; a
		// succeeds after idle.
		fromScriptThread(() -> {
			DYLoginMgr.init("a", 1);
			DYLoginMgr.init("b", 2);
			DYLoginMgr.login("c", 3);
		});
		assertEquals(List.of(callback(2, "EVENT_INIT_FAIL", "b"), callback(3, "EVENT_LOGIN_FAIL", "c")), callbacks());
		idle(100);
		assertEquals(List.of(callback(1, "EVENT_INIT_SUCC", "a")), callbacks());
	}
}

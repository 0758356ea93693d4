package com.belbevo.common;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class DYCommon {
	/**
	 * 回调script的listener，数据格式: {event:"", param:""}
	 * A listener of -1 means none, and nothing is sent.
	 */
	public static void notifyScriptListener(String event, String param, int listener) {
		if (listener == -1) {
			return;
		}
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("event", event);
			jObj.put("param", param);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, jObj.toString());
	}
}

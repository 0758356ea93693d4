package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua engine here. Each call to a
 * script function is written to the log (tag "Lua", text "<listener> <value>"), where tests and
 * the runner read it.
 */
public class Cocos2dxLuaJavaBridge {
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", luaFunctionId + " " + value);
		return 0;
	}
}

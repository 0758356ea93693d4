/*
 * Static entry point for ads: script calls to init, show, hide and canShow are forwarded to one
 * DYADHandler, and the on* methods turn results into EVENT_INIT_SUCC, EVENT_CLOSE or EVENT_REWARD
 * events for a script listener. Listener ids pass through unchanged to DYCommon.
 */
package com.belbevo.common;

import com.belbevo.open.iclock.DYADHandlerHZP;

public class DYADMgr {
	/**
	 * The handler is fixed at class load to the Heyzap singleton. Every forwarding method below
	 * does nothing when it is null.
	 */
	private static DYADHandler mADHandler = DYADHandlerHZP.getInstance();
	
	public static void init(String param, int listener) {
		if (mADHandler != null) {
			mADHandler.init(param, listener);
		}
	}
	
	public static void show(String adType) {
		if (mADHandler != null) {
			mADHandler.show(adType);
		}
	}
	
	public static void hide(String adType) {
		if (mADHandler != null) {
			mADHandler.hide(adType);
		}
	}
	
	/**
	 * With no handler nothing can be shown, so the answer is false.
	 */
	public static boolean canShow(String adType) {
		if (mADHandler != null) {
			return mADHandler.canShow(adType);
		}
		return false;
	}
	
	/**
	 * Each on* method only picks the event name; DYCommon builds the JSON and calls the listener.
	 */
	public static void onInitSucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_INIT_SUCC", param, listener);
	}
	public static void onClose(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_CLOSE", param, listener);
	}
	public static void onReward(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_REWARD", param, listener);
	}
	
	/**
	 * Handler类，所有广告SDK应提供其实现，adType见DYADHandlerHZP
	 */
	public static interface DYADHandler {
		public void init(String param, final int listener);
		public void show(String adType);
		public void hide(String adType);
		public boolean canShow(String adType);
	}
}

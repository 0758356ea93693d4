/*
 * Static entry point for payments: init, pay, query and refund are forwarded with their script
 * listener to one DYIAPHandler, and the on* methods turn results into EVENT_INIT_SUCC,
 * EVENT_INIT_FAIL, EVENT_PAY_SUCC or EVENT_PAY_FAIL events for a listener via DYCommon.
 */
package com.belbevo.common;

import com.belbevo.open.iclock.DYIAPHandlerDayu;

public class DYIAPMgr {
	/**
	 * The handler is fixed at class load to the Dayu singleton. Every forwarding method below does
	 * nothing when it is null.
	 */
	private static DYIAPHandler mIAPHandler = DYIAPHandlerDayu.getInstance();
	
	public static void init(String param, int listener) {
		if (mIAPHandler != null) {
			mIAPHandler.init(param, listener);
		}
	}
	
	/**
	 * param goes through untouched; in the tests the order JSON comes back unchanged as the
	 * event's param.
	 */
	public static void pay(String param, int listener) {
		if (mIAPHandler != null) {
			mIAPHandler.pay(param, listener);
		}
	}
	
	public static void query(String param, int listener) {
		if (mIAPHandler != null) {
			mIAPHandler.query(param, listener);
		}
	}
	
	public static void refund(String param, int listener) {
		if (mIAPHandler != null) {
			mIAPHandler.refund(param, listener);
		}
	}
	
	public static void onInitSucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_INIT_SUCC", param, listener);
	}
	public static void onInitFail(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_INIT_FAIL", param, listener);
	}
	public static void onPaySucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_PAY_SUCC", param, listener);
	}
	public static void onPayFail(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_PAY_FAIL", param, listener);
	}
	
	/**
	 * Handler类，所有支付SDK应提供其实现
	 */
	public static interface DYIAPHandler {
		/**
		 * Every call takes its own listener, so each request can be answered on the listener that
		 * made it.
		 */
		public void init(String param, final int listener);
		public void pay(String param, final int listener);
		public void query(String param, final int listener);
		public void refund(String param, final int listener);
	}
}

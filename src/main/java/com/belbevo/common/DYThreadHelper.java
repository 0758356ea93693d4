/*
 * Posts a reflective call to the UI thread through BelbeVo.theActivity, which must already be set;
 * lookup and invoke failures are only printed.
 */
package com.belbevo.common;

public class DYThreadHelper {
	/**
	 * 在UI线程上调用obj.method(param)，method按名字查找，必须是public且只有一个String参数
	 */
	public static void runOnUIThread(final Object obj, final String method, final String param) {
		BelbeVo.theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					obj.getClass().getMethod(method, String.class).invoke(obj, param);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}

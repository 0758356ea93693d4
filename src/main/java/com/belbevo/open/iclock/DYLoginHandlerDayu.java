/*
 * Connects script login requests to MFSdk. init and login claim the single mListener slot, refuse
 * overlaps with a failure to the new caller, and run on the UI thread. sdkInit registers the
 * IMFListenter used here, which dispatches by callBackCode: 1 finishes init, 2 feeds afterLogin, 3
 * forwards payment results to DYIAPHandlerDayu.afterPay, and 4 reports logout through DYLoginMgr.
 * Login, payment and logout results therefore reach the script only after init has run; enter and
 * updateEvent do nothing.
 */
package com.belbevo.open.iclock;

import com.dropbox.mfsdk.IMFListenter;
import com.dropbox.mfsdk.MFSdk;
import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.common.DYThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大鱼登录SDK封装
 */
public class DYLoginHandlerDayu implements DYLoginMgr.DYLoginHandler {
	
	private static DYLoginHandlerDayu mInstance = null;
	
	/**
	 * -1 means idle; init and login share this slot, so one blocks the other until it is reported.
	 */
	private int mListener = -1;

	public static DYLoginHandlerDayu getInstance() {
		if (mInstance == null) {
			mInstance = new DYLoginHandlerDayu();
		}
		return mInstance;
	}
	
	@Override
	public void init(String param, final int listener) {
		if (mListener != -1) {
			DYLoginMgr.onInitFail(param, listener);
		}
		else {
			mListener = listener;
			DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
		}
	}
	
	/**
	 * 初始化大鱼SDK
	 */
	public void doInit(String param) {
		sdkInit(param);
	}
	
	@Override
	public void login(String param, final int listener) {
		if (mListener != -1) {
			DYLoginMgr.onLoginFail(param, listener);
		}
		else {
			mListener = listener;
			DYThreadHelper.runOnUIThread(mInstance, "doLogin", param);
		}
	}
	public void doLogin(String param) {
		sdkLogin(param);
	}
	
	@Override
	public void enter(String param, final int listener) {
	}
	@Override
	public void updateEvent(String param, final int listener) {
	}
	
	/**
	 * Logout does not claim the slot; its result comes back as callback code 4.
	 */
	@Override
	public void logout(String param, final int listener) {
		DYThreadHelper.runOnUIThread(mInstance, "doLogout", param);
	}
	public void doLogout(String param) {
		sdkLogout();
	}
	
	/**
	 * 初始化SDK
	 * 回调类型: 1 初始化, 2 登录, 3 支付, 4 登出
	 */
	private void sdkInit(final String param) {
		MFSdk.getInstance().MFInit(BelbeVo.theActivity, DYSdkConfig.APP_ID, DYSdkConfig.APP_KEY, new IMFListenter() {
			@Override
			public void onSuccess(int callBackCode, String message) {
				// Freeing the slot here is what lets the following login be accepted.
				if (callBackCode == 1) {
					DYLoginMgr.onInitSucc(param, mListener);
		        	mListener = -1;
				}
				else if (callBackCode == 2) {
					try {
						JSONObject jObj = new JSONObject(message);
						// Example: {"username":"u1","signature":"s1","uuid":"x1"} yields id u1,
						// token s1, name x1 and an empty param.
						afterLogin(true, jObj.optString("username"), jObj.optString("signature"), jObj.optString("uuid"), "");
					} catch (JSONException e) {
						e.printStackTrace();
						afterLogin(false, "", "", "", "");
					}
				}
				else if (callBackCode == 3) {
					DYIAPHandlerDayu.getInstance().afterPay(true);
				}
				else if (callBackCode == 4) {
					// The -1 is ignored downstream; the listener saved by regLogout is used.
					DYLoginMgr.onLogoutSucc("", -1);
				}
			}
			
			@Override
			public void onFaild(int callBackCode, int resultCode, String message) {
				if (callBackCode == 1) {
					DYLoginMgr.onInitFail(param, mListener);
		        	mListener = -1;
				}
				else if (callBackCode == 2) {
					afterLogin(false, "", "", "", "");
				}
				else if (callBackCode == 3) {
					DYIAPHandlerDayu.getInstance().afterPay(false);
				}
				else if (callBackCode == 4) {
					DYLoginMgr.onLogoutFail("", -1);
				}
			}
		});
	}
	
	/**
	 * 大鱼登录接口
	 */
	private void sdkLogin(final String param) {
		MFSdk.getInstance().Login(BelbeVo.theActivity);
	}
	
	/**
	 * 大鱼登出接口
	 */
	private void sdkLogout() {
		MFSdk.getInstance().Logout(BelbeVo.theActivity);
	}
	
	/**
	 * 登录回调
	 */
	private void afterLogin(boolean bSucc, String id, String token, String name, String param) {
		// Login results that arrive with no request pending are dropped.
		if (mListener >= 0) {
			if (bSucc) {
	            JSONObject jObj = new JSONObject();
	            try {
	            	jObj.put("id", id); //登录返回的ID
	            	jObj.put("token", token); //登录返回的token
	            	jObj.put("name", name); //登录用的账号
	            	jObj.put("param", param); //登录的进入PARAM
	            	// Success returns here; a JSON error falls through to the failure report.
	            	DYLoginMgr.onLoginSucc(jObj.toString(), mListener);
	            	mListener = -1;
	            	return;
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
			}
			// Failure sends an empty param string.
			DYLoginMgr.onLoginFail("", mListener);
			mListener = -1;
		}
	}
}

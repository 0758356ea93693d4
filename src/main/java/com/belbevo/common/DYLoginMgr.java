/*
 * Static bridge between the script and the login SDK: init, login, enter, updateEvent and logout
 * are forwarded to one DYLoginHandler. The handler reports back through the on* methods, which
 * raise named events via DYCommon.notifyScriptListener to the listener id the script supplied.
 * Logout results are the exception: they go to the listener stored by regLogout, whatever id the
 * handler passes. The nested demo handler shows the pattern the handlers here follow: a request is
 * refused while another one's listener is pending, the work is scheduled on the UI thread, and the
 * listener is reset to -1 after reporting.
 */
package com.belbevo.common;

import com.belbevo.open.iclock.DYLoginHandlerDayu;

import org.json.JSONException;
import org.json.JSONObject;

public class DYLoginMgr {
	/**
	 * Chosen when the class loads; every forwarding method checks it for null and, if it is null,
	 * drops the call without notifying anyone.
	 */
	private static DYLoginHandler mLoginHandler = DYLoginHandlerDayu.getInstance();
	/**
	 * -1 until regLogout is called; a later regLogout replaces the earlier id.
	 */
	private static int mLogoutListener = -1;
	
	public static void init(String param, int listener) {
		if (mLoginHandler != null) {
			mLoginHandler.init(param, listener);
		}
	}
	
	public static void login(String param, int listener) {
		if (mLoginHandler != null) {
			mLoginHandler.login(param, listener);
		}
	}
	
	public static void enter(String param, int listener) {
		if (mLoginHandler != null) {
			mLoginHandler.enter(param, listener);
		}
	}
	
	public static void updateEvent(String param, int listener) {
		if (mLoginHandler != null) {
			mLoginHandler.updateEvent(param, listener);
		}
	}
	
	public static void regLogout(String param, int listener) {
		mLogoutListener = listener;
	}
	
	public static void logout(String param, int listener) {
		if (mLoginHandler != null) {
			mLoginHandler.logout(param, listener);
		}
	}
	
	public static void onInitSucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_INIT_SUCC", param, listener);
	}
	public static void onInitFail(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_INIT_FAIL", param, listener);
	}
	public static void onLoginSucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_LOGIN_SUCC", param, listener);
	}
	public static void onLoginFail(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_LOGIN_FAIL", param, listener);
	}
	/**
	 * Ignores the listener argument, so the handler can pass -1 and the event still reaches the id
	 * saved by regLogout.
	 */
	public static void onLogoutSucc(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_LOGOUT_SUCC", param, mLogoutListener);
	}
	public static void onLogoutFail(String param, int listener) {
		DYCommon.notifyScriptListener("EVENT_LOGOUT_FAIL", param, mLogoutListener);
	}
	
	
	
	/**
	 * Handler类，所有登录SDK应提供其实现，取代默认Demo
	 */
	public static interface DYLoginHandler {
		public void init(String param, final int listener);
		public void login(String param, final int listener);
		public void enter(String param, final int listener);
		public void updateEvent(String param, final int listener);
		public void logout(String param, final int listener);
	}
    /**
     * 默认Demo，啥也不干，登录返回的数据格式:
     * {id:"", token:"", name:"", param:""}
     */
    private static class DYLoginHandlerDemo implements DYLoginHandler {
        
        private static DYLoginHandlerDemo mInstance = null;
		/**
		 * -1 means idle; any other value is the listener of the request in progress.
		 */
		private int mListener = -1;
        
        public static DYLoginHandlerDemo getInstance() {
        	if (mInstance == null) {
        		mInstance = new DYLoginHandlerDemo();
        	}
        	return mInstance;
        }
        
        @Override
        public void init(String param, final int listener) {
        	// A second init while one is pending fails at once to the new caller and leaves the
        	// pending request untouched.
        	if (mListener != -1) {
        		DYLoginMgr.onInitFail(param, listener);
        	}
        	else {
        		mListener = listener;
        		DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
        	}
        }
        public void doInit(String param) {
        	DYLoginMgr.onInitSucc(param, mListener);
        	// Reset after reporting so the next init or login is accepted.
        	mListener = -1;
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
            JSONObject jObj = new JSONObject();
            try {
            	jObj.put("id", ""); //登录返回的ID
            	jObj.put("token", ""); //登录返回的token
            	jObj.put("name", ""); //登录用的账号
            	jObj.put("param", ""); //登录的进入PARAM
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reports success with all four fields empty, then frees the slot.
            DYLoginMgr.onLoginSucc(jObj.toString(), mListener);
            mListener = -1;
        }

        @Override
        public void enter(String param, final int listener) {
        	// doEnter is empty and the listener is never notified, so enter produces no script
        	// event.
        	DYThreadHelper.runOnUIThread(mInstance, "doEnter", param);
        }
        public void doEnter(String param) {
        }
        
        @Override
        public void updateEvent(String param, final int listener) {
        }
        
        @Override
        public void logout(String param, final int listener) {
        }
    }
}

package com.dropbox.mfsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Dayu sign-in and payment SDK, which no registry serves. Every result goes to
 * the listener given to MFInit. Login plays a login screen: the account is the system property
 * mfsdk.account, and with none set the user closes the screen. The pay center answers unpaid
 * unless a test's own call to payNext() has set it to pay once.
 */
public class MFSdk {
	private static MFSdk mInstance = null;
	private IMFListenter mListener = null;
	private boolean mPayNext = false;

	public static MFSdk getInstance() {
		if (mInstance == null) {
			mInstance = new MFSdk();
		}
		return mInstance;
	}

	public void MFInit(Activity activity, String appId, String appKey, IMFListenter listener) {
		mListener = listener;
		listener.onSuccess(1, "");
	}

	/**
	 * Answers later on the main looper: username is the account, uuid the name-based UUID of it,
	 * signature a new session token.
	 */
	public void Login(Activity activity) {
		final String account = System.getProperty("mfsdk.account", "");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (account.isEmpty()) {
					mListener.onFaild(2, -1, "login closed");
					return;
				}
				JSONObject jObj = new JSONObject();
				try {
					jObj.put("username", account);
					jObj.put("signature", UUID.randomUUID().toString());
					jObj.put("uuid", UUID.nameUUIDFromBytes(account.getBytes()).toString());
				} catch (JSONException e) {
					mListener.onFaild(2, -1, e.getMessage());
					return;
				}
				mListener.onSuccess(2, jObj.toString());
			}
		});
	}

	public void Logout(Activity activity) {
		mListener.onSuccess(4, "");
	}

	public void OpenPayCenter(Activity activity, String code, String price, int count, String orderId) {
		if (mPayNext) {
			mPayNext = false;
			mListener.onSuccess(3, orderId);
		}
		else {
			mListener.onFaild(3, -1, "unpaid");
		}
	}

	/** For tests only: the next OpenPayCenter is paid. */
	public void payNext() {
		mPayNext = true;
	}
}

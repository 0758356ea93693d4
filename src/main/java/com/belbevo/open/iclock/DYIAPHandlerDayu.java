/*
 * Runs purchases through MFSdk one at a time. init and pay claim the mListener slot, and a call
 * made while it is held fails at once to the new caller. doInit builds the price table and frees
 * the slot; doPay reads the stored request, looks up its price and opens the pay center. The
 * payment result arrives through the MFSdk callback registered by DYLoginHandlerDayu, which calls
 * afterPay to report and free the slot.
 */
package com.belbevo.open.iclock;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dropbox.mfsdk.MFSdk;
import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYThreadHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYIAPHandlerDayu implements DYIAPMgr.DYIAPHandler {
	
	private static DYIAPHandlerDayu mInstance = null;
	
    /**
     * 当前支付的状态，同一时间只处理一笔支付
     */
	private int mListener = -1;
	/**
	 * Kept so the result reported to the script is the original request string.
	 */
	private String mPayParam = "";
	private String mPayCode = "";
	private String mPayOrderId = "";
	private Map<String, String> mPriceMap = null;
    
	public static DYIAPHandlerDayu getInstance() {
		if (mInstance == null) {
			mInstance = new DYIAPHandlerDayu();
		}
		return mInstance;
	}

	@Override
	public void init(String param, int listener) {
		if (mListener != -1) {
			DYIAPMgr.onInitFail(param, listener);
		}
		else {
			mListener = listener;
			DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
		}
	}

	/**
	 * 初始化商品价格表
	 */
	public void doInit(String param) {
		// Keys are uppercase and the lookup in doPay is case-sensitive, so a name outside this
		// table gets a null price.
		mPriceMap = new HashMap<String, String>() {{
			put("HY3_COIN_1", "0.99");
			put("HY3_COIN_2", "4.99");
			put("HY3_COIN_3", "9.99");
			put("HY3_COIN_4", "29.99");
			put("HY3_COIN_5", "69.99");
			put("HY3_COIN_6", "99.99");
			put("HY3_COM_1", "0.99");
			put("HY3_COM_2", "1.99");
			put("HY3_COM_3", "3.99");
			put("HY3_COM_4", "6.99");
			put("HY3_COM_5", "9.99");
			put("HY3_COM_6", "19.99");
		}};
		DYIAPMgr.onInitSucc(param, mListener);
		mListener = -1;
	}
	
	@Override
	public void pay(String param, int listener) {
		if (mListener != -1) {
			DYIAPMgr.onPayFail(param, listener);
		}
		else {
			mListener = listener;
			mPayParam = param;
			DYThreadHelper.runOnUIThread(mInstance, "doPay", param);
		}
	}

	public void doPay(String param) {
		JSONObject jObj = null;
		try {
			// Unparseable input is reported as a payment failure through afterPay.
			jObj = new JSONObject(mPayParam);
		} catch (JSONException e) {
			e.printStackTrace();
			afterPay(false);
			return;
		}
		
		// Example: {"name1":"HY3_COIN_2","orderId":"A1"} gives price "4.99" and pay code
		// "hy3_coin_2".
		String pName = jObj.optString("name1", "");
		// mPriceMap is built in doInit, so init must have completed before any pay.
		String pPrice = mPriceMap.get(pName);
		String pOrderId = jObj.optString("orderId");
		mPayCode = pName.toLowerCase();
		mPayOrderId = pOrderId;
		MFSdk.getInstance().OpenPayCenter(BelbeVo.theActivity, mPayCode, pPrice, 1, pOrderId);
	}
	
	@Override
	public void query(String param, int listener) {
	}

	@Override
	public void refund(String param, int listener) {
	}
	
	@SuppressLint("HandlerLeak")
	public void afterPay(final boolean bSucc) {
		// A result that arrives with no payment pending is dropped.
		if (mListener != -1) {
			// The report is delayed 1000 ms and the slot stays taken meanwhile, so a pay made in
			// that second fails; new Handler() needs a Looper on the calling thread.
			new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		            if (bSucc) {
		                DYIAPMgr.onPaySucc(mPayParam, mListener);
		            }
		            else {
		                DYIAPMgr.onPayFail(mPayParam, mListener);
		            }
		            mListener = -1;
		        }
		    }.sendEmptyMessageDelayed(0, 1000);
		}
	}
}

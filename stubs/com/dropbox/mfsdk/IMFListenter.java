package com.dropbox.mfsdk;

/**
 * Stand-in for the Dayu SDK's result listener. callBackCode: 1 init, 2 login, 3 pay, 4 logout.
 */
public interface IMFListenter {
	void onSuccess(int callBackCode, String message);
	void onFaild(int callBackCode, int resultCode, String message);
}

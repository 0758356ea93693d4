/*
 * Credentials for the SDKs; APP_ID and APP_KEY are passed to MFSdk.MFInit in
 * DYLoginHandlerDayu.sdkInit.
 */
package com.belbevo.open.iclock;

public class DYSdkConfig {

	//大鱼平台SDK配置，appId和appKey必填
	public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    
    //HeyZap广告SDK配置，publisherId和apiKey必填
    public static final String HEYZAP_PUB_ID = "YOUR_HEYZAP_PUBLISHER_ID";
    public static final String HEYZAP_API_KEY = "YOUR_HEYZAP_API_KEY";
}

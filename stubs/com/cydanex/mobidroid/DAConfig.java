// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.DAConfig, only the members the app calls.
package com.cydanex.mobidroid;

public class DAConfig extends com.elravo.api.INoahRTAManager {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return (com.cydanex.mobidroid.DAConfig) standin.ads.AdStandIns.single(com.cydanex.mobidroid.DAConfig.class); }
    public void setUpdateInterval(long p0) { }
    public void setAbTestInterval(long p0) { }
    public void enableABTest(boolean p0) { }
    public void enablePageLog(boolean p0) { }
    public java.lang.Object setExpModTime(long p0) { return null; }
    public java.lang.Object setConfigModTime(long p0) { return null; }
    public boolean isRemoteDebugging() { return false; }
    public boolean isEnableMultiProcess() { return false; }
    public boolean isPageLog() { return false; }
    public java.lang.Object download(java.lang.String p0, com.elravo.sdk.business.extendres.ExtendResourceCallback p1) { standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.Object getConfigService() { return null; }
    public android.content.Context getContext() { return null; }
    public java.lang.Object requestRewardSignInAdForYCY(android.app.Activity p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object requestRewardSignInAd(android.app.Activity p0, java.lang.String p1, java.lang.String p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.loaded(this); return null; }
    public android.view.View getRewardSignIdAdView(android.content.Context p0, android.view.View p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(this, p2); return null; }
    public boolean hasRewardSignInAd() { return false; }
    public java.lang.Object getRewardSignInFeedsAdInfo() { return null; }
    public java.lang.Object showToastRewardInfo(boolean p0, boolean p1) { standin.ads.AdStandIns.shown(this, null); return null; }
    public boolean hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3, java.lang.String p4) { return false; }
    public boolean hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3) { return false; }
    public java.lang.Object handleH5OrderFinish(java.lang.String p0) { return null; }
    public com.netease.nis.captcha.Captcha init(boolean p0) { standin.ads.AdStandIns.loaded(this); return (com.netease.nis.captcha.Captcha) standin.ads.AdStandIns.make(com.netease.nis.captcha.Captcha.class, 1); }
    public java.lang.Object handlePostDetailH5PlayAdEnd(java.lang.String p0) { return null; }
    public java.lang.Object handlePostDetailH5OrderFinish(java.lang.String p0) { return null; }
    public boolean canDisplayRewardAdAgain() { return false; }
    public java.lang.Object updateRewardAgainFlag(boolean p0) { return null; }
    public java.lang.Object playRewardAd(android.app.Activity p0, java.lang.Object p1, java.lang.String p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.Object destroy() { return null; }
    public org.json.JSONObject getRewardAdDataForYCY(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, int p4) { return null; }
    public java.lang.Object updateNextDataForYCY(int p0, int p1, java.lang.String p2, java.lang.String p3) { return null; }
    public java.lang.Object updateNextData(int p0, int p1, java.lang.String p2) { return null; }
    public org.json.JSONObject getRewardAdAgainForYCY() { return null; }
    public java.lang.Object continueReadFrame(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object synDecode(byte[] p0, boolean p1) { return null; }
    public java.lang.Object unregisterIPCBroadcast(android.content.BroadcastReceiver p0) { return null; }
    public java.lang.Object registerIPCReceiver(android.content.IntentFilter p0, android.content.BroadcastReceiver p1) { return null; }
    public java.lang.Object sendLocalBroadcast(android.content.Intent p0) { return null; }
    public java.lang.String decrypt(java.lang.String p0) { return ""; }
    public java.lang.String encrypt(java.lang.String p0) { return ""; }
}

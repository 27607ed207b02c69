// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.platform.custom.reward.MsCustomRewardAdapter, only the members the app calls.
package com.kc.dw.platform.custom.reward;

public class MsCustomRewardAdapter {
    public java.lang.Object sdkAdInfo;
    public java.lang.Object adLoader;
    public java.lang.Object getSdkAdInfo() { return null; }
    public void callLoadedError(int p0, java.lang.String p1) { }
    public void callLoadedSuccess() { }
    public void callRenderSuccess() { }
    public void callAdClosed() { }
    public void callAdExposure() { }
    public void callReward(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
}

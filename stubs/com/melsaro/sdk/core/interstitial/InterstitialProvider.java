// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.interstitial.InterstitialProvider, only the members the app calls.
package com.melsaro.sdk.core.interstitial;

public class InterstitialProvider {
    public int getMaxWidth() { return 0; }
    public int getMaxHeight() { return 0; }
    public com.melsaro.sdk.core.model.AdModel getAdModel() { return (com.melsaro.sdk.core.model.AdModel) standin.ads.AdStandIns.make(com.melsaro.sdk.core.model.AdModel.class, 1); }
    public boolean isSoundOn() { return false; }
    public com.melsaro.sdk.core.interstitial.InterstitialADListener getListener() { return (com.melsaro.sdk.core.interstitial.InterstitialADListener) standin.ads.AdStandIns.make(com.melsaro.sdk.core.interstitial.InterstitialADListener.class, 1); }
    public com.solraren.sdk.basic.itf.BYBaseCallBack getCloseCallback() { return (com.solraren.sdk.basic.itf.BYBaseCallBack) standin.ads.AdStandIns.make(com.solraren.sdk.basic.itf.BYBaseCallBack.class, 1); }
    public java.lang.Object getAdConfig() { return null; }
    public com.melsaro.sdk.core.AdInfoSource getAdSource() { return (com.melsaro.sdk.core.AdInfoSource) standin.ads.AdStandIns.make(com.melsaro.sdk.core.AdInfoSource.class, 1); }
}

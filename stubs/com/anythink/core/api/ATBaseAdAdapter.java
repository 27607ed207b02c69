// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBaseAdAdapter, only the members the app calls.
package com.anythink.core.api;

public abstract class ATBaseAdAdapter {
    protected com.anythink.core.api.ATCustomLoadListener mLoadListener;
    protected com.anythink.core.api.ATBiddingListener mBiddingListener;
    public abstract void loadCustomNetworkAd(android.content.Context p0, java.util.Map<java.lang.String, java.lang.Object> p1, java.util.Map<java.lang.String, java.lang.Object> p2);
    public abstract void destory();
    public abstract java.lang.String getNetworkPlacementId();
    public abstract java.lang.String getNetworkSDKVersion();
    public abstract java.lang.String getNetworkName();
    /**
     * Fixed false here unless a subclass overrides it; in the SDK each adapter reports whether its
     * loaded ad can be shown.
     */
    public boolean isAdReady() { return false; }
    public boolean startBiddingRequest(android.content.Context p0, java.util.Map<java.lang.String, java.lang.Object> p1, java.util.Map<java.lang.String, java.lang.Object> p2, com.anythink.core.api.ATBiddingListener p3) { return false; }
    public void notifyATLoadFail(java.lang.String p0, java.lang.String p1) { if (mLoadListener != null) mLoadListener.onAdLoadError(p0, p1); }
}

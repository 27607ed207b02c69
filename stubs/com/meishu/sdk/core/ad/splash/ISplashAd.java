// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.splash.ISplashAd, only the members the app calls.
package com.meishu.sdk.core.ad.splash;

public class ISplashAd<T> implements com.meishu.sdk.core.s2s.ISBidding {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public int getAdPatternType() { return 0; }
    public java.lang.Object getCustomExtraData() { return null; }
    public java.lang.Object showAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public com.meishu.sdk.core.ad.MsAdData getData() { return new com.meishu.sdk.core.ad.MsAdData(); }
    private com.meishu.sdk.core.loader.InteractionListener interactionListener;
    public com.meishu.sdk.core.loader.InteractionListener getInteractionListener() { return interactionListener; }
    public void setInteractionListener(com.meishu.sdk.core.loader.InteractionListener listener) { interactionListener = listener; standin.ads.AdStandIns.keep(this, listener); }
    /**
     * Always false here, while the SDK reports whether the splash can still be shown.
     */
    public boolean isAdValid() { return false; }
}

// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.interstitial.InterstitialAd, only the members the app calls.
package com.meishu.sdk.core.ad.interstitial;

public class InterstitialAd implements com.meishu.sdk.core.s2s.ISBidding {
    /**
     * Shows nothing and returns null, while the SDK displays the interstitial.
     */
    public java.lang.Object showAd() { return null; }
    private com.meishu.sdk.core.loader.InteractionListener interactionListener;
    public com.meishu.sdk.core.loader.InteractionListener getInteractionListener() { return interactionListener; }
    public void setInteractionListener(com.meishu.sdk.core.loader.InteractionListener listener) { interactionListener = listener; standin.ads.AdStandIns.keep(this, listener); }
    public com.meishu.sdk.core.ad.MsAdData getData() { return new com.meishu.sdk.core.ad.MsAdData(); }
}

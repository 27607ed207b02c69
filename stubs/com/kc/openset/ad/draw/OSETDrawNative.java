// Stand-in for the OpenSet (QD) ad network SDK: com.kc.openset.ad.draw.OSETDrawNative, only the members the app calls.
package com.kc.openset.ad.draw;

public class OSETDrawNative {
    private static final OSETDrawNative INSTANCE = new OSETDrawNative();

    public static OSETDrawNative getInstance() { return INSTANCE; }

    public OSETDrawNative setPosId(String posId) { return this; }

    public OSETDrawNative setContext(android.content.Context context) { return this; }

    public OSETDrawNative setUserId(String userId) { return this; }

    public void loadAd(com.kc.openset.ad.listener.OSETDrawNativeAdLoadListener listener) { standin.ads.AdStandIns.keep(this, listener); standin.ads.AdStandIns.loaded(this); }

    public void startLoad() { standin.ads.AdStandIns.loaded(this); }
}

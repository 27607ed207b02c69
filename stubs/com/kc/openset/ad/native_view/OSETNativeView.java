// Stand-in for the OpenSet (QD) ad network SDK: com.kc.openset.ad.native_view.OSETNativeView, only the members the app calls.
package com.kc.openset.ad.native_view;

public class OSETNativeView {
    private static final OSETNativeView INSTANCE = new OSETNativeView();

    public static OSETNativeView getInstance() { return INSTANCE; }

    public OSETNativeView setPosId(String posId) { return this; }

    public OSETNativeView setContext(android.content.Context context) { return this; }

    public OSETNativeView setUserId(String userId) { return this; }

    public void loadAd(com.kc.openset.ad.listener.OSETNativeViewAdLoadListener listener) { standin.ads.AdStandIns.keep(this, listener); standin.ads.AdStandIns.loaded(this); }

    public void startLoad() { standin.ads.AdStandIns.loaded(this); }
}

// Stand-in for the OpenSet (QD) ad network SDK: com.kc.openset.ad.splash.OSETSplash, only the members the app calls.
package com.kc.openset.ad.splash;

public class OSETSplash {
    private static final OSETSplash INSTANCE = new OSETSplash();

    public static OSETSplash getInstance() { return INSTANCE; }

    public OSETSplash setPosId(String posId) { return this; }

    public OSETSplash setContext(android.content.Context context) { return this; }

    public OSETSplash setUserId(String userId) { return this; }

    public void loadAd(com.kc.openset.ad.listener.OSETSplashAdLoadListener listener) { standin.ads.AdStandIns.keep(this, listener); standin.ads.AdStandIns.loaded(this); }

    public void startLoad() { standin.ads.AdStandIns.loaded(this); }
}

// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETSplashAdLoadListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETSplashAdLoadListener {
    default void onLoadSuccess(com.kc.openset.ad.splash.OSETSplashAd p0) {}
    default void onLoadFail(java.lang.String p0, java.lang.String p1) {}
}

// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETDrawNativeAdLoadListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETDrawNativeAdLoadListener {
    default void onLoadSuccess(com.kc.openset.ad.draw.OSETDrawNativeAd p0) {}
    default void onLoadFail(java.lang.String p0, java.lang.String p1) {}
}

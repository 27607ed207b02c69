// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETInterstitialListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETInterstitialListener {
    default void onClose() { }
    default void onError(String p0, String p1) { }
    default void onShow() {}
    default void onClick() {}
}

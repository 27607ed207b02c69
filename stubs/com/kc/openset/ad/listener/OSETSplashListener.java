// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETSplashListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETSplashListener {
    default void onAdDetailViewClosed() {}
    default void onError(java.lang.String p0, java.lang.String p1) {}
    default void onClick() {}
    default void onClose() {}
    default void onShow() {}
    default void onDestroyView() {}
}

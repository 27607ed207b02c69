// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETNativeViewAdLoadListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETNativeViewAdLoadListener {
    default void onLoadSuccess(com.kc.openset.ad.native_view.OSETNativeViewAd p0) {}
    default void onLoadFail(java.lang.String p0, java.lang.String p1) {}
}

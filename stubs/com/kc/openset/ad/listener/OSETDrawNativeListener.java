// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETDrawNativeListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETDrawNativeListener {
    default void onError(java.lang.String p0, java.lang.String p1) {}
    default void onRenderSuccess(android.view.View p0) {}
    default void onClicked(android.view.View p0) {}
    default void onShow(android.view.View p0) {}
    default void onVideoAdComplete(android.view.View p0) {}
    default void onVideoAdPaused(android.view.View p0) {}
    default void onVideoAdStartPlay(android.view.View p0) {}
    default void onVideoAdContinuePlay(android.view.View p0) {}
    default void onDestroyView() {}
}

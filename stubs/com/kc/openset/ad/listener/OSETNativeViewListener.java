// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETNativeViewListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETNativeViewListener {
    default void onRenderSuccess(android.view.View p0) {}
    default void onError(java.lang.String p0, java.lang.String p1) {}
    default void onClick(android.view.View p0) {}
    default void onClose(android.view.View p0) {}
    default void onShow(android.view.View p0) {}
    default void onAdDetailViewClosed() {}
    default void onDestroyView() {}
}

// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener, only the members the app calls.
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    default void onAdExposure(java.lang.Object p0) {}
    default void onAdClicked() {}
    default void onAdExposure() {}
    default void onAdClosed() {}
    default void onAdRenderFailed() {}
}

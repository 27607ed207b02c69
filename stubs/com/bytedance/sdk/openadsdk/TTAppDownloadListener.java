// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAppDownloadListener, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default void onIdle() {}
    default void onInstalled(java.lang.String p0, java.lang.String p1) {}
    default void onDestroyView() {}
    default void onDownloadActive(long p0, long p1, java.lang.String p2, java.lang.String p3) {}
    default void onDownloadPaused(long p0, long p1, java.lang.String p2, java.lang.String p3) {}
    default void onDownloadFailed(long p0, long p1, java.lang.String p2, java.lang.String p3) {}
    default void onDownloadFinished(long p0, java.lang.String p1, java.lang.String p2) {}
    default void onAdShow() {}
    default void onAdVideoBarClick() {}
}

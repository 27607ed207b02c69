// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.listener.OSETRewardListener, only the members the app calls.
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    default void onClose() { }
    default void onError(String p0, String p1) { }
    default void onReward() { }
    default void onShow() { }
    default void onServiceResponse(int p0) { }
    default void onVideoEnd() { }
    default void onVideoStart() { }
    default void onClick() {}
}

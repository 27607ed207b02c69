// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener, only the members the app calls.
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdEventListener {
    default void onAdReady(java.util.List<com.meishu.sdk.core.ad.recycler.RecyclerAdData> p0) {}
    default void onAdError(com.meishu.sdk.core.utils.AdErrorInfo p0) {}
}

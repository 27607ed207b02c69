/*
 * Listener for prefetched ad lists; the default method ignores the list.
 */
package com.netease.yq.common.adsdk.ad.listener;

public interface AdPreFetchListener {
    default void onAdPrefetch(java.util.List<com.netease.yq.common.adsdk.ad.AdInfo> p0) {}
}

/*
 * Two no-op defaults, one for each controller type; implementers override only the one they need.
 */
package com.netease.yq.common.adsdk.ad.listener;

public interface AdUpdateListner {
    default void onAdUpdate(com.netease.yq.common.adsdk.ad.AdController p0) {}
    default void onAdUpdate(com.netease.yq.common.adsdk.ad.FlexAdController p0) {}
}

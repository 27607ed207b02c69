/*
 * Both defaults do nothing; a GifFrame argument selects the first, more specific overload at
 * compile time.
 */
package com.netease.yq.common.adsdk.ad.listener;

public interface RequestImageListener {
    default void onRecievedImage(com.netease.yq.common.adsdk.ad.pic.tool.GifFrame p0) {}
    default void onRecievedImage(java.lang.Object p0) {}
}

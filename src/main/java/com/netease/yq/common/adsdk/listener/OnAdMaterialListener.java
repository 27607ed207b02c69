/*
 * A listener class whose onAdImageComplete does nothing unless a subclass overrides it.
 */
package com.netease.yq.common.adsdk.listener;

public class OnAdMaterialListener {
    public void onAdImageComplete(boolean p0) {}
}

/*
 * Callback class whose onAdGet does nothing; subclasses override it to receive the list.
 */
package com.netease.yq.common.adsdk.ad.listener;

public class AdGetCallback {
    public void onAdGet(java.util.List p0) {}
}

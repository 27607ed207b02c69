/*
 * Inherits both no-op image callbacks and adds nothing of its own.
 */
package com.netease.yq.common.adsdk.ad.listener;

public class RequestVideoListener implements com.netease.yq.common.adsdk.ad.listener.RequestImageListener {
}

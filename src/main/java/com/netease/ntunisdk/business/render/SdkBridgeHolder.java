package com.netease.ntunisdk.business.render;

import com.elravo.api.ISdkBridge;

/**
 * Keeps the bridge handed over by DynamicRenderService.init, for the render views to call. Null
 * until init has run.
 */
public class SdkBridgeHolder {
    private static volatile ISdkBridge sBridge;

    public static void setBridge(ISdkBridge bridge) { sBridge = bridge; }
    public static Object getBridge() { return sBridge; }
    public static Object getSdkBridge() { return sBridge; }
}

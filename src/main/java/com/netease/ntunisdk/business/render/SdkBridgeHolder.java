package com.netease.ntunisdk.business.render;

import com.elravo.api.ISdkBridge;

public class SdkBridgeHolder {
    public static void setBridge(ISdkBridge arg0) { }
    public static Object getBridge() { return null; }
    public static Object getSdkBridge() { return null; }
}

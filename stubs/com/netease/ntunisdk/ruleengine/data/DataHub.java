/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.data.DataHub (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.data;

public class DataHub {
    public void init() { }
    private static final DataHub sInstance = new DataHub();
    public static DataHub getInstance() { return sInstance; }
}

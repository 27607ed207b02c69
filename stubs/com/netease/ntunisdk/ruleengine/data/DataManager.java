/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.data.DataManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.data;

public class DataManager extends com.netease.ntunisdk.ruleengine.newdata.NewDataProvider {
    public void start() { }
    private static final DataManager sInstance = new DataManager();
    public static DataManager getInstance() { return sInstance; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.newdata.NewDataManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.newdata;

public class NewDataManager extends com.netease.ntunisdk.ruleengine.newdata.NewDataProvider {
    private static final NewDataManager sInstance = new NewDataManager();
    public static NewDataManager getInstance() { return sInstance; }
}

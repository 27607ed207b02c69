/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ruleengine.AdSchemePlanner (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ruleengine;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class AdSchemePlanner {
    public static int plan(Object arg0) { return 0; }
    public static int getSchemePlan(AdAdapter arg0) { return 0; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.AdnViewPolicy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class AdnViewPolicy {
    public static boolean enableGetViewPost(AdAdapter arg0) { return false; }
    public static long getViewPostDelay(AdAdapter arg0) { return 0L; }
}

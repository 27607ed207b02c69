/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.stats.GameStatsReporter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.stats;

import java.util.Map;

public class GameStatsReporter {
    public static void report(Map arg0) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.ProbConfigManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

public class ProbConfigManager {
    public String getParam() { return null; }
    private static final ProbConfigManager sInstance = new ProbConfigManager();
    public static ProbConfigManager getInstance() { return sInstance; }
}

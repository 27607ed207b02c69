/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdEngine2 (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

public class AdEngine2 {
    public void preloadConfig(AdRequest arg0) { }
    private static final AdEngine2 sInstance = new AdEngine2();
    public static AdEngine2 getInstance() { return sInstance; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdLoadEngine (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

public class AdLoadEngine {
    public void load(AdRequest arg0) { }
    private static final AdLoadEngine sInstance = new AdLoadEngine();
    public static AdLoadEngine getInstance() { return sInstance; }
}

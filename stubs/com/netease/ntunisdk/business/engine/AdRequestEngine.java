/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdRequestEngine (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

public class AdRequestEngine {
    public void submit(AdRequest arg0) { }
    private static final AdRequestEngine sInstance = new AdRequestEngine();
    public static AdRequestEngine getInstance() { return sInstance; }
}

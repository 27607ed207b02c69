/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdRequestDispatcher (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

public class AdRequestDispatcher {
    public void dispatch(AdRequest arg0) { }
    private static final AdRequestDispatcher sInstance = new AdRequestDispatcher();
    public static AdRequestDispatcher getInstance() { return sInstance; }
}

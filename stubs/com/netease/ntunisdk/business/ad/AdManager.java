/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.AdManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

public class AdManager {
    public static android.app.Application.ActivityLifecycleCallbacks getLifecycleCallbacks() { return null; }
}

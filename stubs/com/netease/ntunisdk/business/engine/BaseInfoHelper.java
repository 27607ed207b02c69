/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.BaseInfoHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

import android.content.Context;

public class BaseInfoHelper {
    public static Context getContext() { return null; }
}

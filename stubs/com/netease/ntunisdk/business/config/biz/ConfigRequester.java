/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.biz.ConfigRequester (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.biz;

import android.content.Context;
import java.util.HashMap;

public class ConfigRequester {
    public static void requestForceAdConfig(Context arg0, HashMap<String,Object> arg1, Object arg2) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.util.monitor.MonitorHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.util.monitor;

public class MonitorHelper {
    public static void registerVerifyCallback(Object arg0, Object arg1) { }
}

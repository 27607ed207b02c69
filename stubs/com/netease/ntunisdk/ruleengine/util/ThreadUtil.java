/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.util.ThreadUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.util;

public class ThreadUtil {
    public static void configure(boolean arg0) { }
    public static Object execute(Runnable arg0) { return null; }
    public static void cancel(Object arg0) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.server.listener.GlobalConfigListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.server.listener;

public class GlobalConfigListener {
    public GlobalConfigListener(String arg0, String arg1, String arg2) { }
    public GlobalConfigListener() { }
}

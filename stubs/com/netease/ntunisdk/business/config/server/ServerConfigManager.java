/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.server.ServerConfigManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.server;

public class ServerConfigManager {
    public void load() { }
    public Object getConfig(String arg0, String arg1) { return null; }
    private static final ServerConfigManager sInstance = new ServerConfigManager();
    public static ServerConfigManager getInstance() { return sInstance; }
}

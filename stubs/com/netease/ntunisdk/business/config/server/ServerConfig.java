/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.server.ServerConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.server;

public class ServerConfig {
    public long getGlobalSdkConfigLong(String arg0, long arg1) { return 0; }
    public String getGlobalSdkConfigString(String arg0, String arg1) { return null; }
    public int getGlobalSdkConfigInt(String arg0, int arg1) { return 0; }
}

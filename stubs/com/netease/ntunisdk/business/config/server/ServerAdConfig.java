/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.server.ServerAdConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.server;

import org.json.JSONObject;

public class ServerAdConfig {
    public ServerAdConfig(JSONObject arg0) { }
    public ServerAdConfig() { }
}

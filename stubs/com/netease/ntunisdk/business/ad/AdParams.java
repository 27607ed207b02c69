/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.AdParams (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import com.netease.ntunisdk.business.config.server.ServerAdConfig;

public class AdParams {
    public AdParams(ServerAdConfig arg0) { }
    public AdParams() { }
    public void put(int arg0, String arg1) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.fetchad.FetchAdConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.fetchad;

public class FetchAdConfig {
    public static class ConfigParams {
    public ConfigParams(Object arg0, Object arg1, Object arg2, Object arg3, boolean arg4) { }
    public ConfigParams() { }
    }
}

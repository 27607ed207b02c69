/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.config.server.listener.GlobalConfigListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.config.server.listener;

public abstract class GlobalConfigListener {
    private final String[] keys;
    public GlobalConfigListener(String... keys) { this.keys = keys; }
    public String[] getKeys() { return keys; }
    public abstract void onConfigChanged(String key, Object value);
}

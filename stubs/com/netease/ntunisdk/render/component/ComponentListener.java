/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.render.component.ComponentListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.render.component;

public interface ComponentListener {
    void onAction(String arg0, Object arg1);
}

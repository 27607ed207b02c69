/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.dg.floating.core.FloatingStateListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.dg.floating.core;

public class FloatingStateListener {
    public void onVisibilityChanged(boolean arg0) { }
}

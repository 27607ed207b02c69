/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.service.TouchListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.service;

public class TouchListener {
    public boolean onTouch(com.netease.ntunisdk.business.adn.adapter.AdAdapter adapter, android.view.View view, android.view.MotionEvent event) { return false; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdRequest (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

import java.util.ArrayList;

public class AdRequest {
    public Object getSlotKey() { return null; }
    public Object getSlotId() { return null; }
    public ArrayList<String> getPlacementIds(int arg0) { return null; }
    public Object getRequestInfo() { return null; }
    public Object getEngine() { return null; }
    public Object getSessionId() { return null; }
    public Object getAppKey() { return null; }
}

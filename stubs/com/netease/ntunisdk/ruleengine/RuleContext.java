/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.RuleContext (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine;

import org.json.JSONObject;

public class RuleContext {
    public void setInput(JSONObject arg0) { }
    public void setServerData(JSONObject arg0) { }
}

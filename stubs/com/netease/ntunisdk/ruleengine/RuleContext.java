/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.RuleContext (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine;

import org.json.JSONObject;

public class RuleContext {
    private JSONObject input;
    private JSONObject serverData;
    public void setInput(JSONObject arg0) { this.input = arg0; }
    public void setServerData(JSONObject arg0) { this.serverData = arg0; }
}

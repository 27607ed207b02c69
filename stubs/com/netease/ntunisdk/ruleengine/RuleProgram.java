/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.RuleProgram (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine;

import com.netease.ntunisdk.ruleengine.config.RuleEngineConfig;

public class RuleProgram {
    public RuleEngineConfig getConfig() { return null; }
    public Object execute(RuleContext arg0) { return null; }
}

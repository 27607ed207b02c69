/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.stat.RuleStatReporter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.stat;

import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.ruleengine.config.RuleEngineConfig;
import java.util.Map;

public class RuleStatReporter {
    public static void report(AdRequest arg0, String arg1, RuleEngineConfig arg2, Map<String,String> arg3) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.config.RuleConfigManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.config;

import android.util.Pair;
import com.netease.ntunisdk.ruleengine.RuleProgram;
import org.json.JSONObject;

public class RuleConfigManager extends com.netease.ntunisdk.business.ruleengine.RuleConfigProvider {
    public Pair<RuleProgram, JSONObject> getProgram(String arg0, String arg1) { return null; }
    public void init() { }
    private static final RuleConfigManager sInstance = new RuleConfigManager();
    public static RuleConfigManager getInstance() { return sInstance; }
}

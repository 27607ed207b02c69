/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.config.RuleEngineSwitch (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.config;

import com.netease.ntunisdk.ruleengine.config.RuleEngineSwitch.RuleEngineSwitchListener;

public class RuleEngineSwitch {
    public Object addListener(RuleEngineSwitchListener arg0) { return null; }
    public interface RuleEngineSwitchListener {
    void onSwitchChanged(boolean arg0, boolean arg1);
    }
    private static final RuleEngineSwitch sInstance = new RuleEngineSwitch();
    public static RuleEngineSwitch getInstance() { return sInstance; }
    public boolean isSlotEnabled(String arg0) { return false; }
    public boolean isEnabled() { return false; }
}

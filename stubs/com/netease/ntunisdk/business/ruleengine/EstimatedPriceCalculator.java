/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ruleengine.EstimatedPriceCalculator (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ruleengine;

import java.util.Map;

public class EstimatedPriceCalculator {
    public static Double calculate(String arg0, Map<String,Object> arg1) { return null; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.service.AdService (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.service;

import com.elravo.api.IDynamicRenderService;
import com.netease.ntunisdk.business.ruleengine.RuleEngineService;

public class AdService {
    public void refreshFeedbackAds() { }
    public void refresh() { }
    private static final AdService sInstance = new AdService();
    public static AdService getInstance() { return sInstance; }
    public static IDynamicRenderService getDynamicRenderService() { return null; }
    public static void init() { }
    public static Object getMonitor() { return null; }
    public static Object getSubscribeService() { return null; }
    public static RuleEngineService getRuleEngine() { return null; }
    public static RuleEngineService getRuleEngineService() { return null; }
}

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
    private static final Monitor MONITOR = new Monitor();
    public static Monitor getMonitor() { return MONITOR; }
    /** Performance monitor; nothing is measured or reported in this build. */
    public static class Monitor {
        public void prepareMonitor() { }
        public void startMonitor() { }
        public void scheduleReport() { }
        public void startDeferredTasks() { }
    }
    private static final SubscribeService SUBSCRIBE_SERVICE = new SubscribeService();
    public static SubscribeService getSubscribeService() { return SUBSCRIBE_SERVICE; }
    /** Subscribed downloads; none are kept, so a check finds nothing to resume. */
    public static class SubscribeService {
        public void check() { }
    }
    public static RuleEngineService getRuleEngine() { return null; }
    public static RuleEngineService getRuleEngineService() { return null; }
}

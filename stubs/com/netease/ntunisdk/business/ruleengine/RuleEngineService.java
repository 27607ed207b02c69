/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ruleengine.RuleEngineService (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ruleengine;

import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.cache.CacheItem;
import com.netease.ntunisdk.business.config.server.ServerAdConfig;
import com.netease.ntunisdk.business.engine.AdRequest;
import java.util.List;
import org.json.JSONObject;

public interface RuleEngineService {
    void onAdLoaded(AdRequest arg0, List<AdAdapter> arg1);
    boolean isEnable();
    Object evaluate(AdRequest arg0, String arg1, String arg2, JSONObject arg3, String arg4);
    void evaluateAsync(AdRequest arg0, String arg1, String arg2, JSONObject arg3, RuleEngineCallback arg4);
    RuleConfigProvider getConfigManager();
    RuleDataProvider getDataProvider(String arg0);
    void init(boolean arg0);
    boolean isOpen(String arg0, String arg1);
    void onAdAppRequest(AdRequest arg0);
    void onAdClick(AdAdapter arg0);
    void onAdDemandReceive(AdRequest arg0, ServerAdConfig arg1, List<AdParams> arg2);
    void onAdDemandSend(AdRequest arg0, ServerAdConfig arg1);
    void onAdInsuranceReceive(AdRequest arg0, ServerAdConfig arg1, List<AdAdapter> arg2);
    void onAdInsuranceSend(AdRequest arg0, ServerAdConfig arg1);
    void onAdReceive(AdRequest arg0, ServerAdConfig arg1, List<AdAdapter> arg2);
    void onAdSend(AdRequest arg0, ServerAdConfig arg1);
    void onAdShow(AdAdapter arg0);
    void onAdTaskBid(AdRequest arg0, List<AdAdapter> arg1);
    void onAdTaskCreate(AdRequest arg0);
    void onInsuranceSend(List<CacheItem> arg0);
    void onOpenScheme(String arg0, String arg1, String arg2, boolean arg3);
    Object evaluate(AdRequest arg0, String arg1, String arg2, JSONObject arg3);
    void evaluateAsync(AdRequest arg0, String arg1, String arg2, JSONObject arg3, int arg4, RuleEngineCallback arg5, RuleEngineTimeoutListener arg6);
}

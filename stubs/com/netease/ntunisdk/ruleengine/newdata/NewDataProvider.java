/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.ruleengine.newdata.NewDataProvider (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.ruleengine.newdata;

import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.cache.CacheItem;
import com.netease.ntunisdk.business.config.server.ServerAdConfig;
import com.netease.ntunisdk.business.engine.AdRequest;
import java.util.List;

public class NewDataProvider extends com.netease.ntunisdk.business.ruleengine.RuleDataProvider {
    public void onAdDemandReceive(AdRequest arg0, ServerAdConfig arg1, List<AdParams> arg2) { }
    public void onAdTaskBid(List<AdAdapter> arg0) { }
    public void onInsuranceSend(List<CacheItem> arg0) { }
    public void onOpenScheme(String arg0, String arg1, String arg2, boolean arg3) { }
    public void onAdAppRequest(AdRequest arg0) { }
    public void onAdClick(AdAdapter arg0) { }
    public void notifySend(int arg0, AdRequest arg1, ServerAdConfig arg2) { }
    public void onAdInsuranceReceive(AdRequest arg0, ServerAdConfig arg1, List<AdAdapter> arg2) { }
    public void onAdLoaded(AdRequest arg0, List<AdAdapter> arg1) { }
    public void onAdReceive(AdRequest arg0, ServerAdConfig arg1, List<AdAdapter> arg2) { }
    public void onAdShow(AdAdapter arg0) { }
    public void onAdTaskCreate(AdRequest arg0) { }
}

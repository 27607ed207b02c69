/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.stats.wa.WaStats (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.stats.wa;

import com.netease.ntunisdk.business.fetchad.FetchAdConfig.ConfigParams;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.engine.AdRequest;
import java.util.List;

public class WaStats {
    public static void statBidPerformance(AdRequest arg0, List<AdAdapter> arg1, List<AdAdapter> arg2, ConfigParams arg3) { }
    public static void statAdEvent(AdRequest arg0, Object arg1, String arg2, List<AdAdapter> arg3, Object arg4, int arg5) { }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.fetchad.ssp.SspAdCache (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.fetchad.ssp;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import java.util.List;

public class SspAdCache {
    public static void finish(String arg0) { }
    public static List<AdAdapter> getCached(String arg0) { return null; }
}

/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.fetchad.ssp.BidInfoSorter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.fetchad.ssp;

import com.netease.ntunisdk.business.bidding.FeedbackBidInfo;
import java.util.List;

public class BidInfoSorter {
    public static void sort(List<FeedbackBidInfo> arg0) { }
}

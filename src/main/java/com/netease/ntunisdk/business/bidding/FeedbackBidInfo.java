/*
 * Feedback on one bid; getPrice returns the bid field exactly as it is stored.
 */
package com.netease.ntunisdk.business.bidding;

public class FeedbackBidInfo {
    public String adnId;
    public long bid;
    public int source;
    public String advertiser;
    public int cacheType;
    public int advertiserFrom;
    public long getPrice() { return bid; }
    public int priority;
}

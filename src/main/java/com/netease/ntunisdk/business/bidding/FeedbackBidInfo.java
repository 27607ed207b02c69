package com.netease.ntunisdk.business.bidding;

public class FeedbackBidInfo {
    public int adnId;
    public int bid;
    public int source;
    public int advertiser;
    public int cacheType;
    public int advertiserFrom;
    public Object getPrice() { return null; }
    public int priority;
}

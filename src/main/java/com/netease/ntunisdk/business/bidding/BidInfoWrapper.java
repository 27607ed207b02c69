package com.netease.ntunisdk.business.bidding;

public class BidInfoWrapper {
    public boolean isValid() { return false; }
    public int bidInfoList;
    public int belongsDate;
}

/*
 * Batch of bid feedback, valid only when the list holds entries.
 */
package com.netease.ntunisdk.business.bidding;

public class BidInfoWrapper {
    public boolean isValid() { return bidInfoList != null && !bidInfoList.isEmpty(); }
    public java.util.List<FeedbackBidInfo> bidInfoList;
    public String belongsDate;
}

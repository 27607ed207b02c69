// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBiddingNotice, only the members the app calls.
package com.anythink.core.api;

public interface ATBiddingNotice {
    void notifyBidWin(double p0, double p1, java.util.Map<java.lang.String, java.lang.Object> p2);
    void notifyBidLoss(java.lang.String p0, double p1, java.util.Map<java.lang.String, java.lang.Object> p2);
    void notifyBidDisplay(boolean p0, double p1);
    com.anythink.core.api.ATAdConst.CURRENCY getNoticePriceCurrency();
}

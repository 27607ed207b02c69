// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBiddingResult, only the members the app calls.
package com.anythink.core.api;

public class ATBiddingResult {
    public boolean isSuccess;
    public double price;
    public java.lang.String token;
    public com.anythink.core.api.ATBiddingNotice biddingNotice;
    public com.anythink.core.api.ATAdConst.CURRENCY currency;
    public static com.anythink.core.api.ATBiddingResult success(double p0, java.lang.String p1, com.anythink.core.api.ATBiddingNotice p2, com.anythink.core.api.ATAdConst.CURRENCY p3) {
        ATBiddingResult result = new ATBiddingResult();
        result.isSuccess = true;
        result.price = p0;
        result.token = p1;
        result.biddingNotice = p2;
        result.currency = p3;
        return result;
    }
}

// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.WindAdBiddingLossReason, only the members the app calls.
package com.sigmob.windad;

public class WindAdBiddingLossReason {
    public static final int LOSS_REASON_LOW_PRICE = 58164;
}

// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBiddingListener, only the members the app calls.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, com.anythink.core.api.BaseAd p1);
}

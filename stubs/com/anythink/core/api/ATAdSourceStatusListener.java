// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdSourceStatusListener, only the members the app calls.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceBiddingAttempt(com.anythink.core.api.ATAdInfo p0);
    void onAdSourceBiddingFilled(com.anythink.core.api.ATAdInfo p0);
    void onAdSourceBiddingFail(com.anythink.core.api.ATAdInfo p0, com.anythink.core.api.AdError p1);
    void onAdSourceAttempt(com.anythink.core.api.ATAdInfo p0);
    void onAdSourceLoadFilled(com.anythink.core.api.ATAdInfo p0);
    void onAdSourceLoadFail(com.anythink.core.api.ATAdInfo p0, com.anythink.core.api.AdError p1);
}

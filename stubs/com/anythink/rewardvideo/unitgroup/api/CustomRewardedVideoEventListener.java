// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener, only the members the app calls.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();
    void onRewardedVideoAdPlayEnd();
    void onRewardedVideoAdPlayFailed(java.lang.String p0, java.lang.String p1);
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdPlayClicked();
    void onReward();
}

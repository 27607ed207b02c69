// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.rewardVideo.WindRewardVideoAdListener, only the members the app calls.
package com.sigmob.windad.rewardVideo;

/**
 * Every callback has an empty default here, whereas the real interface makes implementers supply
 * each one.
 */
public interface WindRewardVideoAdListener {
    default void onRewardAdLoadSuccess(java.lang.String p0) {}
    default void onRewardAdPreLoadSuccess(java.lang.String p0) {}
    default void onRewardAdPreLoadFail(java.lang.String p0) {}
    default void onRewardAdLoadError(com.sigmob.windad.WindAdError p0, java.lang.String p1) {}
    default void onRewardAdPlayStart(java.lang.String p0) {}
    default void onRewardAdPlayEnd(java.lang.String p0) {}
    default void onRewardAdPlayError(com.sigmob.windad.WindAdError p0, java.lang.String p1) {}
    default void onRewardAdClosed(java.lang.String p0) {}
    default void onRewardAdClicked(java.lang.String p0) {}
    default void onRewardAdRewarded(com.sigmob.windad.rewardVideo.WindRewardInfo p0, java.lang.String p1) {}
}

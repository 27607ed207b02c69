// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTRewardVideoAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public interface TTRewardVideoAd extends TTClientBidding {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showRewardVideoAd(Activity activity);

    void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene);

    int getInteractionType();

    long getExpirationTimestamp();

    /**
     * Empty default bodies here, where Pangle declares these callbacks abstract.
     */
    interface RewardAdInteractionListener {
        default void onAdShow() { }
        default void onAdVideoBarClick() { }
        default void onAdClose() { }
        default void onVideoComplete() { }
        default void onVideoError() { }
        default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) { }
        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) { }
        default void onSkippedVideo() { }
    }
}

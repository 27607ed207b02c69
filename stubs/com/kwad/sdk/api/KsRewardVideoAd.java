// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsRewardVideoAd, only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.KSAdInfoData;

import java.util.List;
import java.util.Map;

public interface KsRewardVideoAd {
    int getECPM();

    boolean isAdEnable();

    List<KSAdInfoData> getKSAdInfoDatas();

    Map<String, Object> getMediaExtraInfo();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    void setBidEcpm(int ecpm);

    void setBidEcpm(long ecpm, long highestLossPrice);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface RewardAdInteractionListener {
        default void onAdClicked() { }
        default void onPageDismiss() { }
        default void onVideoPlayError(int code, int extra) { }
        default void onVideoPlayStart() { }
        default void onVideoPlayEnd() { }
        default void onVideoSkipToEnd(long playDuration) { }
        default void onRewardVerify() { }
        default void onRewardVerify(Map<String, Object> extra) { }
        default void onExtraRewardVerify(int extraRewardType) { }
        default void onRewardStepVerify(int taskType, int currentTaskStatus) { }
    }
}

// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsInterstitialAd, only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsInterstitialAd {
    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    void setBidEcpm(int ecpm);

    void setBidEcpm(long ecpm, long highestLossPrice);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface AdInteractionListener {
        default void onAdClicked() { }
        default void onAdClosed() { }
        default void onAdShow() { }
        default void onPageDismiss() { }
        default void onSkippedAd() { }
        default void onVideoPlayEnd() { }
        default void onVideoPlayError(int code, int extra) { }
        default void onVideoPlayStart() { }
    }
}

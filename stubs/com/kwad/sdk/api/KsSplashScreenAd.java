// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsSplashScreenAd, only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsSplashScreenAd {
    boolean isAdEnable();

    boolean isVideo();

    int getECPM();

    View getView(Context context, SplashScreenAdInteractionListener listener);

    void setBidEcpm(int ecpm);

    void setBidEcpm(long ecpm, long highestLossPrice);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface SplashScreenAdInteractionListener {
        default void onAdClicked() { }
        default void onAdShowEnd() { }
        default void onAdShowStart() { }
        default void onSkippedAd() { }
        default void onAdShowError(int code, String extra) { }
        default void onDownloadTipsDialogCancel() { }
        default void onDownloadTipsDialogDismiss() { }
        default void onDownloadTipsDialogShow() { }
    }
}

// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsDrawAd, only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsDrawAd {
    int getECPM();

    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    void setBidEcpm(int ecpm);

    void setBidEcpm(long ecpm, long highestLossPrice);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface AdInteractionListener {
        default void onAdClicked() { }
        default void onAdShow() { }
        default void onVideoPlayStart() { }
        default void onVideoPlayPause() { }
        default void onVideoPlayEnd() { }
        default void onVideoPlayError() { }
        default void onVideoPlayResume() { }
    }
}

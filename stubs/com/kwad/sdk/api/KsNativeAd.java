// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsNativeAd, only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    String getAdDescription();

    String getAppName();

    String getAppIconUrl();

    String getActionDescription();

    String getProductName();

    String getVideoUrl();

    String getIntroductionInfo();

    String getAdSource();

    int getMaterialType();

    int getInteractionType();

    int getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getECPM();

    KsImage getVideoCoverImage();

    List<KsImage> getImageList();

    Map<String, Object> getMediaExtraInfo();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener);

    void setBidEcpm(int ecpm);

    void setBidEcpm(long ecpm, long highestLossPrice);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface AdInteractionListener {
        default void onAdClicked(View view, KsNativeAd ad) { }
        default void onAdShow(KsNativeAd ad) { }
        default boolean handleDownloadDialog(DialogInterface.OnClickListener listener) { return false; }
        default void onDownloadTipsDialogDismiss() { }
        default void onDownloadTipsDialogShow() { }
    }
}

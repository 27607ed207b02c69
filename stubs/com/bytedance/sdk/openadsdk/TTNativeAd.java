// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTNativeAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd extends TTClientBidding {
    String getTitle();

    String getDescription();

    String getButtonText();

    String getSource();

    TTImage getIcon();

    List<TTImage> getImageList();

    TTImage getVideoCoverImage();

    int getInteractionType();

    int getImageMode();

    int getAppScore();

    int getAppCommentNum();

    int getAppSize();

    Bitmap getAdLogo();

    View getAdView();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    TTAdDislike getDislikeDialog(Activity activity);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> views, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener);

    void destroy();

    /**
     * Every callback has an empty default body here, where Pangle declares them abstract and each
     * implementer must supply all three.
     */
    interface AdInteractionListener {
        default void onAdClicked(View view, TTNativeAd ad) { }
        default void onAdCreativeClick(View view, TTNativeAd ad) { }
        default void onAdShow(TTNativeAd ad) { }
    }
}

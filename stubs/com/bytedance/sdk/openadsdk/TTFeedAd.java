// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTFeedAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    double getVideoDuration();

    int getAdViewWidth();

    int getAdViewHeight();

    void setVideoAdListener(VideoAdListener listener);

    CustomizeVideo getCustomVideo();

    /**
     * Empty default bodies let an implementer skip callbacks that Pangle's listener declares
     * abstract.
     */
    interface VideoAdListener {
        default void onVideoLoad(TTFeedAd ad) { }
        default void onVideoError(int errorCode, int extraCode) { }
        default void onVideoAdStartPlay(TTFeedAd ad) { }
        default void onVideoAdPaused(TTFeedAd ad) { }
        default void onVideoAdContinuePlay(TTFeedAd ad) { }
        default void onProgressUpdate(long current, long duration) { }
        default void onVideoAdComplete(TTFeedAd ad) { }
    }

    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause(long current);

        void reportVideoContinue(long current);

        void reportVideoFinish();

        void reportVideoBreak(long current);

        void reportVideoAutoStart();

        void reportVideoStartError(int errorCode, int extra);

        void reportVideoError(long current, int errorCode, int extra);
    }
}

// Stand-in for the Youdao ad network SDK: com.youdao.sdk.video.YouDaoVideo, only the members the app calls.
package com.youdao.sdk.video;

/**
 * loadAd creates a VideoAd and calls onReady when an event listener is set. play uses that ad up,
 * so isReady is false afterwards. It then calls start, impression, end and closed, in that order.
 * The YouDaoVideoListener is not called by this class.
 */
public class YouDaoVideo {
    public YouDaoVideo() {  }
    private com.youdao.sdk.video.YouDaoVideo.YouDaoVideoEventListener mEventListener;
    private com.youdao.sdk.video.VideoAd mVideoAd;
    public YouDaoVideo(java.lang.String p0, java.lang.String p1, android.content.Context p2, com.youdao.sdk.video.YouDaoVideo.YouDaoVideoListener p3) {  standin.ads.AdStandIns.keep(this, p3); }
    public void loadAd(com.youdao.sdk.nativeads.RequestParameters p0) {
        mVideoAd = new com.youdao.sdk.video.VideoAd();
        standin.ads.AdStandIns.loaded(this);
        if (mEventListener != null) mEventListener.onReady(mVideoAd);
    }
    public void destroy() { mVideoAd = null; }
    public boolean isReady() { return mVideoAd != null; }
    public void play() {
        com.youdao.sdk.video.VideoAd ad = mVideoAd;
        mVideoAd = null;
        if (ad == null || mEventListener == null) return;
        mEventListener.onPlayStart(ad);
        mEventListener.onImpression(ad);
        mEventListener.onPlayEnd(ad, "");
        mEventListener.onClosed(ad);
    }
    public void setmYouDaoVideoEventListener(com.youdao.sdk.video.YouDaoVideo.YouDaoVideoEventListener p0) { mEventListener = p0; }
    public interface YouDaoVideoListener {
        void onSuccess(com.youdao.sdk.video.VideoAd p0);
        void onFail(com.youdao.sdk.nativeads.NativeErrorCode p0);
    }
    public interface YouDaoVideoEventListener {
        void onReady(com.youdao.sdk.video.VideoAd p0);
        void onPlayStart(com.youdao.sdk.video.VideoAd p0);
        void onPlayStop(com.youdao.sdk.video.VideoAd p0);
        void onPlayEnd(com.youdao.sdk.video.VideoAd p0, java.lang.String p1);
        void onError(com.youdao.sdk.video.VideoAd p0, com.youdao.sdk.nativeads.NativeErrorCode p1);
        void onClick(com.youdao.sdk.video.VideoAd p0);
        void onImpression(com.youdao.sdk.video.VideoAd p0);
        void onClosed(com.youdao.sdk.video.VideoAd p0);
    }
}

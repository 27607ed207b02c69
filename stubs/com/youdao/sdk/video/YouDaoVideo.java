// Stand-in for the Youdao ad network SDK: com.youdao.sdk.video.YouDaoVideo, only the members the app calls.
package com.youdao.sdk.video;

public class YouDaoVideo {
    public YouDaoVideo() {  }
    public YouDaoVideo(java.lang.String p0, java.lang.String p1, android.content.Context p2, com.youdao.sdk.video.YouDaoVideo.YouDaoVideoListener p3) {  standin.ads.AdStandIns.keep(this, p3); }
    public void loadAd(com.youdao.sdk.nativeads.RequestParameters p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); }
    public void destroy() { }
    public boolean isReady() { return false; }
    public void play() { }
    public void setmYouDaoVideoEventListener(com.youdao.sdk.video.YouDaoVideo.YouDaoVideoEventListener p0) { standin.ads.AdStandIns.keep(this, p0); }
    public interface YouDaoVideoListener {
    }
    public interface YouDaoVideoEventListener {
    }
}

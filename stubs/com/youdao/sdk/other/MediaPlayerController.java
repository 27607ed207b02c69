// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.MediaPlayerController, only the members the app calls.
package com.youdao.sdk.other;

public class MediaPlayerController {
    public void setDisplay(android.view.SurfaceHolder p0) { }
    public void prepare() { }
    public void stop() { }
    public java.lang.Object setListener(com.youdao.sdk.other.MediaPlayerListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void setDataSource(java.lang.String p0) { }
    public void start() { standin.ads.AdStandIns.loaded(this); }
    public void pause() { }
}

// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer, only the members the app calls.
package com.melsaro.sdk.thirdParty.jzvideo;

public class MyVideoPlayer extends android.widget.FrameLayout {
    public java.lang.Object r;
    public MyVideoPlayer(android.content.Context p0) { super(p0); }
    public MyVideoPlayer(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public MyVideoPlayer(java.lang.Object p0) { super((android.content.Context) null); standin.ads.AdStandIns.keep(this, p0); }
    public void y(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void K(boolean p0) { }
    public void O() { }
    public java.lang.Object setCacheCompleteListener(com.solraren.sdk.basic.itf.BYBaseCallBack p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void startVideo() { standin.ads.AdStandIns.loaded(this); }
}

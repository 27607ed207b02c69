// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.XNativeView, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class XNativeView extends android.widget.FrameLayout {
    public XNativeView(android.content.Context p0) { super(p0); }
    public XNativeView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void setNativeItem(com.baidu.mobads.sdk.api.NativeResponse p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setVideoMute(boolean p0) { }
    public void render() { standin.ads.AdStandIns.shown(this, null); }
    public boolean stop() { return false; }
    public boolean pause() { return false; }
    public boolean resume() { return false; }
}

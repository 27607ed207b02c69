// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.MediaView, only the members the app calls.
package com.qq.e.ads.nativ;

public class MediaView {
    public void setVisibility(int p0) { }
    public java.lang.Object getParent() { return null; }
    public void removeAllViews() { }
}

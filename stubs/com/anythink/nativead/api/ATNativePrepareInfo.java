// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativePrepareInfo, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
    public void setChoiceViewLayoutParams(android.widget.FrameLayout.LayoutParams p0) { }
    public void setCtaView(android.widget.TextView p0) { }
    public void setTitleView(android.widget.TextView p0) { }
    public void setDescView(android.widget.TextView p0) { }
    public void setIconView(android.view.View p0) { }
    public void setIconView(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setMainImageView(com.anythink.nativead.api.ATNativeImageView p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setClickViewList(java.util.List p0) { }
}

// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeImageView, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativeImageView extends android.widget.FrameLayout {
    public ATNativeImageView(android.content.Context p0) { super(p0); }
    public ATNativeImageView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void setImage(java.lang.String p0) { }
    public void setImage(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
}

// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeMaterial, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativeMaterial {
    public java.lang.String getCallToActionText() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.String getDescriptionText() { return ""; }
    public android.view.View getAdIconView() { return null; }
    public java.lang.String getIconImageUrl() { return ""; }
    public android.view.View getAdMediaView(android.widget.FrameLayout p0) { return null; }
    public int getMainImageWidth() { return 0; }
    public int getMainImageHeight() { return 0; }
    public java.lang.String getMainImageUrl() { return ""; }
}

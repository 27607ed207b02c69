// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeView, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativeView extends android.widget.FrameLayout {
    public ATNativeView(android.content.Context p0) { super(p0); }
    public ATNativeView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}

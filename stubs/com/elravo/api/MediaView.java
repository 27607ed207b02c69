// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.MediaView, only the members the app calls.
package com.elravo.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeAd(com.elravo.api.NativeAd p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void destroy() { }
}

// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTDrawFeedAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd {
    public void destroy() { }
    public java.lang.String getImageList() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public int getInteractionType() { return 0; }
    public java.lang.Object getCustomVideo() { return null; }
    public java.lang.Object getDescription() { return null; }
    public int getIcon() { return 0; }
    public java.lang.String getButtonText() { return ""; }
    public java.lang.Object getAdView() { return null; }
}

// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.NativeUnifiedAdResponse, only the members the app calls.
package com.beizi.fusion;

public class NativeUnifiedAdResponse {
    public java.lang.String getEcpmLevel() { return ""; }
    public boolean isVideo() { return false; }
    public void registerViewForInteraction(java.util.List p0) { }
    public android.view.ViewGroup getViewContainer() { return null; }
    public android.view.View getVideoView() { return null; }
    public java.lang.String getImageUrl() { return ""; }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getDescription() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.String getActionText() { return ""; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.LayoutComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class LayoutComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public LayoutComponentView(android.content.Context p0) {  }
    public LayoutComponentView(android.content.Context p0, android.util.AttributeSet p1) {  }
    public LayoutComponentView(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void setVisibility(int p0) { }
}

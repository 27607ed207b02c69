// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.LayoutComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class LayoutComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public LayoutComponentView(android.content.Context p0) { super(p0); }
    public LayoutComponentView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.FrameComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class FrameComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public FrameComponentView() { super((android.content.Context) null); }
    public FrameComponentView(android.content.Context p0) { super(p0); }
}

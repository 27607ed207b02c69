// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.ImageRewardView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class ImageRewardView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardContentView {
    public ImageRewardView() { super((android.content.Context) null); }
    public ImageRewardView(android.app.Activity p0, com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p1, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p2, android.view.View p3) { super(p0); if (p3 != null && p3.getParent() == null) addView(p3); }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.HCRewardComponentView10, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class HCRewardComponentView10 extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public HCRewardComponentView10(android.content.Context p0) { super(p0); }
}

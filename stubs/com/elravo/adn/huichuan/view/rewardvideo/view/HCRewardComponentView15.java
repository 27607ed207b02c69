// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.HCRewardComponentView15, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class HCRewardComponentView15 extends com.elravo.adn.huichuan.view.rewardvideo.view.HCRewardComponentView10 {
    public HCRewardComponentView15(android.content.Context p0) { super(p0); }
    public int getTimeLeft() { return 0; }
}

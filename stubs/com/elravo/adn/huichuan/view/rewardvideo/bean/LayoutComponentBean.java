// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.LayoutComponentBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class LayoutComponentBean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
    public boolean isClickReward() { return clickRewardType == 2; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.Component17Bean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class Component17Bean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
    public boolean isClickReward() { return clickRewardType == 2; }
}

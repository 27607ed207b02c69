// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

// One component of a reward video; clickRewardType 2 means a click on it earns the reward.
public class RewardComponentBean {
    public int clickRewardType;
}

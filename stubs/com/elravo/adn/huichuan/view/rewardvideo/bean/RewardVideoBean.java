// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.RewardVideoBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class RewardVideoBean {
    public boolean adInfo;
    public boolean getComponents() { return false; }
}

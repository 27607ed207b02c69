// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.RewardVideoBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class RewardVideoBean {
    public com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 adInfo;
    public java.util.List<com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean> components;
    public java.util.List<com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean> getComponents() { return components; }
}

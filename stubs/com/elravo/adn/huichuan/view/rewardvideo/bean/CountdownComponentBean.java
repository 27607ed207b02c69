// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.CountdownComponentBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class CountdownComponentBean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
    public int engageTime;
    public int displayTime;
}

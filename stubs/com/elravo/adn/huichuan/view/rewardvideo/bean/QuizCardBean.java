// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.QuizCardBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class QuizCardBean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
    public int engageTime;
    public java.lang.String getAdInfo() { return ""; }
    public boolean isTitleTooLong(int p0) { return false; }
}

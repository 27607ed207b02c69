// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.QuizCardBean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class QuizCardBean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
    public int engageTime;
    /** The longest title the card shows; 0 for no limit. */
    public int maxTitleLength;
    public com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 adInfo;
    public com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 getAdInfo() { return adInfo; }
    public boolean isTitleTooLong(int p0) { return maxTitleLength > 0 && p0 > maxTitleLength; }
}

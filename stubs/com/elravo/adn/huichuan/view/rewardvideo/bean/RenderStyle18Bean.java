// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.bean.RenderStyle18Bean, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.bean;

public class RenderStyle18Bean extends com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean {
}

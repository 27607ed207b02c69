// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.RewardComponentListener, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo;

public class RewardComponentListener {
}

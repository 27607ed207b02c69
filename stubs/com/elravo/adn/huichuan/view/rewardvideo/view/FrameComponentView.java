// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.FrameComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class FrameComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public FrameComponentView() {  }
    public FrameComponentView(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
}

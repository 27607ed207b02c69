// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.HiddenComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class HiddenComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public HiddenComponentView() { super((android.content.Context) null); }
    public HiddenComponentView(android.content.Context p0) { super(p0); }
}

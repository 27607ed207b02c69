// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.CountdownComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class CountdownComponentView extends com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView {
    public CountdownComponentView() { super((android.content.Context) null); }
    public CountdownComponentView(android.content.Context p0) { super(p0); }
}

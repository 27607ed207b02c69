// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.AdSlot2, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo;

public class AdSlot2 extends com.elravo.adn.huichuan.api.AdContext {
    public boolean getAdnInfo() { return false; }
    public boolean getRequestContext() { return false; }
    public boolean getNoahAd() { return false; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.AdInfo2, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo;

public class AdInfo2 {
    public java.lang.Object getSearchId() { return null; }
    public java.lang.Object getAdId() { return null; }
    public boolean getIncentiveTaskConvertType() { return false; }
    public boolean getConvertType() { return false; }
    public boolean getDeepConvertType() { return false; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.data.HCAd, only the members the app calls.
package com.elravo.adn.huichuan.data;

public class HCAd extends com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 {
    public java.lang.String style;
    public int ad_source_type;
    public int expired_time;
    public com.elravo.adn.huichuan.data.HCAdContent ad_content;
    public int ind1;
    public int ind2;
    public int ind3;
    public java.lang.String getAdDspId() { return ""; }
    public java.lang.String getOtherSrcAdId() { return ""; }
    /** The second ad shown with this one, if any. */
    public com.elravo.adn.huichuan.data.HCAd subAd;
    public com.elravo.adn.huichuan.data.HCAd getSubAd() { return subAd; }
}

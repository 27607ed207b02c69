// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.AdInfo2, only the members the app calls.
// One ad as the network answered it: its ids, title, the convert types its reward tasks report, and the slot it
// was loaded for.
package com.elravo.adn.huichuan.view.rewardvideo;

public class AdInfo2 {
    public String searchId;
    public String adId;
    public String title;
    public int incentiveTaskConvertType;
    public int convertType;
    public int deepConvertType;
    /** The slot this ad was loaded for. */
    public AdSlot2 hcAdSlot;

    public String getSearchId() { return searchId; }
    public String getAdId() { return adId; }
    public String getTitle() { return title; }
    public int getIncentiveTaskConvertType() { return incentiveTaskConvertType; }
    public int getConvertType() { return convertType; }
    public int getDeepConvertType() { return deepConvertType; }
}

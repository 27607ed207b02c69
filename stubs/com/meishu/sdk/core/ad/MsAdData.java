// Stand-in for the Meishu ad network SDK: the bid data that its ad objects return from getData(), only the members the app calls.
package com.meishu.sdk.core.ad;

public class MsAdData {
    private final AdInfo adInfo = new AdInfo();

    public String getEcpm() { return "0"; }

    public AdInfo getAdInfo() { return adInfo; }

    /** The creative of the ad. */
    public static class AdInfo {
        public String title = "";
        public String desc = "";
        public String iconUrl = "";
        public String[] videoUrls = new String[0];
        public String[] imgUrls = new String[0];
        public int creative_type;
    }
}

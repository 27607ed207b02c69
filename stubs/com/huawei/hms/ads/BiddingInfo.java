// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.BiddingInfo, only the members the app calls.
package com.huawei.hms.ads;

public class BiddingInfo {
    public int getPrice() { return 0; }
}

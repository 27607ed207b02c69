// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.BiddingParam, only the members the app calls.
package com.huawei.hms.ads;

public class BiddingParam {
    public static class Builder {
    }
}

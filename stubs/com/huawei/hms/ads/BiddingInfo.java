// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.BiddingInfo, only the members the app calls.
// What the network bid for a loaded ad: its price (in the bid currency) and currency.
package com.huawei.hms.ads;

public class BiddingInfo {
    public Float price;
    public String cur;

    public BiddingInfo() {
    }

    public BiddingInfo(Float price, String cur) {
        this.price = price;
        this.cur = cur;
    }

    public Float getPrice() { return price == null ? 0f : price; }
    public String getCur() { return cur; }
}

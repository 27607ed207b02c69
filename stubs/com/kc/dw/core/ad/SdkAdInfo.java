// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.core.ad.SdkAdInfo, only the members the app calls.
// The aggregator's config of one ad source for a slot: the network's placement id, whether it bids, the floor
// price (cents), the rate the aggregator takes, and the eCPM the network bid (cents, as text).
package com.kc.dw.core.ad;

public class SdkAdInfo {
    public String pid;
    public int is_bidding;
    public int price;
    public int at_rate;
    public String ecpm;

    public String getPid() { return pid; }
    public int getIs_bidding() { return is_bidding; }
    public int getPrice() { return price; }
    public int getAt_rate() { return at_rate; }
    public String getEcpm() { return ecpm; }
    public void setEcpm(String ecpm) { this.ecpm = ecpm; }
}

// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.BiddingParam, only the members the app calls.
// The floor a bid must reach, and its currency.
package com.huawei.hms.ads;

public class BiddingParam {
    public Float bidFloor;
    public String bidFloorCur;

    public static class Builder {
        private final BiddingParam param = new BiddingParam();

        public Builder setBidFloor(Float bidFloor) {
            param.bidFloor = bidFloor;
            return this;
        }

        public Builder setBidFloorCur(String currency) {
            param.bidFloorCur = currency;
            return this;
        }

        public BiddingParam build() { return param; }
    }
}

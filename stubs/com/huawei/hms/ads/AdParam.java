// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.AdParam, only the members the app calls.
// The parameters of an ad request: the bidding floor per slot id and the longest time (ms) the request may take.
package com.huawei.hms.ads;

import java.util.HashMap;
import java.util.Map;

public class AdParam {
    public final Map<String, BiddingParam> biddingParams;
    public final Integer tMax;

    AdParam(Builder builder) {
        biddingParams = new HashMap<>(builder.biddingParams);
        tMax = builder.tMax;
    }

    public static class Builder {
        private final Map<String, BiddingParam> biddingParams = new HashMap<>();
        private Integer tMax;

        public Builder addBiddingParamMap(String slotId, BiddingParam param) {
            biddingParams.put(slotId, param);
            return this;
        }

        public Builder setTMax(Integer p0) {
            tMax = p0;
            return this;
        }

        public AdParam build() { return new AdParam(this); }
    }
}

// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.NativeAdResponse, only the members the app calls.
// The ads one native request loaded.
package com.kc.cw.ad;

public class NativeAdResponse {
    public String adSlotId;
    public String requestId;

    public NativeAdResponse() {
    }

    public NativeAdResponse(String adSlotId, String requestId) {
        this.adSlotId = adSlotId;
        this.requestId = requestId;
    }
}

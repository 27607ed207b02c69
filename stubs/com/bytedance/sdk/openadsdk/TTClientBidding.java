// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTClientBidding, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTClientBidding {
    void setPrice(Double price);

    void win(Double price);

    void loss(Double price, String reason, String bidder);

    Map<String, Object> getMediaExtraInfo();
}

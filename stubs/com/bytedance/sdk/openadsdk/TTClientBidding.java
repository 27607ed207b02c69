// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTClientBidding, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTClientBidding {
}

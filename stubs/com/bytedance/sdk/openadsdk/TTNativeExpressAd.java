// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTNativeExpressAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTNativeExpressAd {
}

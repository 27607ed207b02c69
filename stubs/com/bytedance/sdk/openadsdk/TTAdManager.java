// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdManager, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);

    String getSDKVersion();

    String getBiddingToken(AdSlot adSlot);

    String getBiddingToken(AdSlot adSlot, boolean isSplash, int adType);
}

// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTNativeExpressAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd extends TTClientBidding {
    View getExpressAdView();

    void render();

    void destroy();
}

// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTDrawFeedAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap bitmap, int size);
}

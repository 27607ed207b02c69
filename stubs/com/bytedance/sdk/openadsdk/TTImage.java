// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTImage, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public boolean isValid() { return false; }
    public java.lang.String getImageUrl() { return ""; }
}

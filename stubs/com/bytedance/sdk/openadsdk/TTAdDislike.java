// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdDislike, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public java.lang.Object setDislikeInteractionCallback(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public interface DislikeInteractionCallback {
    }
}

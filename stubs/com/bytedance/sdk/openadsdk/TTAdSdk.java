// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdSdk, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static void init(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(TTAdSdk.class, p0); standin.ads.AdStandIns.keep(TTAdSdk.class, p1); }
    public static java.lang.Object start(java.lang.Object p0) { standin.ads.AdStandIns.keep(TTAdSdk.class, p0); return null; }
    public static java.lang.Object isSdkReady() { return null; }
    public static java.lang.Object getAdManager() { return null; }
    public interface Callback {
    }
}

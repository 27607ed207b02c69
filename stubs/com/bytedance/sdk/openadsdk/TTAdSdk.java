// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdSdk, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static void init(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(TTAdSdk.class, p0); standin.ads.AdStandIns.keep(TTAdSdk.class, p1); standin.ads.AdStandIns.loaded(TTAdSdk.class); }
    public static java.lang.Object start(java.lang.Object p0) { standin.ads.AdStandIns.keep(TTAdSdk.class, p0); standin.ads.AdStandIns.loaded(TTAdSdk.class); return null; }
    public static boolean isSdkReady() { return false; }
    public static com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { return (com.bytedance.sdk.openadsdk.TTAdManager) standin.ads.AdStandIns.make(com.bytedance.sdk.openadsdk.TTAdManager.class, 1); }
    public interface Callback {
        default void success() { }
        default void fail(int p0, String p1) { }
    }
}

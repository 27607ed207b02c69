// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdSdk, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static volatile boolean ready;

    public static void init(java.lang.Object p0, java.lang.Object p1) { }
    /** Start completes at once: the SDK is ready and the callback it is given hears success. */
    public static java.lang.Object start(java.lang.Object p0) {
        ready = true;
        if (p0 instanceof Callback) ((Callback) p0).success();
        return null;
    }
    public static boolean isSdkReady() { return ready; }
    public static com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { return (com.bytedance.sdk.openadsdk.TTAdManager) standin.ads.AdStandIns.make(com.bytedance.sdk.openadsdk.TTAdManager.class, 1); }
    public interface Callback {
        default void success() { }
        default void fail(int p0, String p1) { }
    }
}

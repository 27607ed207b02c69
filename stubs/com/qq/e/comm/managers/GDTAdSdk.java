// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.managers.GDTAdSdk, only the members the app calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) { }
    public static void initWithoutStart(Context context, String appId) { }
    public static void start(OnStartListener listener) {
        standin.ads.AdStandIns.keep(GDTAdSdk.class, listener);
        if (listener != null) listener.onStartSuccess();
    }
    public static boolean isInitSuccess() { return true; }
    private static final GDTAdManager MANAGER = new GDTAdManager();
    public static GDTAdManager getGDTAdManger() { return MANAGER; }

    public interface OnStartListener {
        default void onStartSuccess() { }
        default void onStartFailed(Exception e) { }
    }
}

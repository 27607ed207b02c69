/*
 * Loads the nativeAd JNI library once, when the class is first initialized, and records any load
 * failure instead of throwing; callers can check isSoError before calling getUpdateMark.
 */
package com.netease.yq.common.adsdk.ad;

import android.content.Context;

import pl.droidsonroids.relinker.ReLinker;

public class NativeAd {
    private static Throwable soThrowable;
    private static boolean soError=false;
    public static boolean isSoError(){
        return soError;
    }
    public static Throwable getSoThrowable() {
        return soThrowable;
    }
    public static Context context;
    static{
        context = AdManager.getInstance().getContent();
        //取不到时通过反射获取当前Application
        if (context==null)try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentApplication").invoke(null, (Object[]) null);
        }catch(Exception ignored) {}
        try {
            ReLinker.loadLibrary(context, "nativeAd");
        } catch (Throwable e) {
            soError = true;
            soThrowable =e;
        }
    }
    /**
     * JNI接口函数
     */
    public static native String getUpdateMark();
}

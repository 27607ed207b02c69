/*
 * Wraps a native library that rewrites image URLs into high-resolution ones and applies thumbnail
 * parameters, based on the device size and density passed in through the two init methods. The
 * library loads once, when the class is first used. libLoaded records whether that load worked.
 * Callers should check isLibLoaded() before calling any native method, because calling one while
 * the library is missing throws UnsatisfiedLinkError.
 */
package com.netease.wm.nosnormalize;

import android.content.Context;

import pl.droidsonroids.relinker.ReLinker;

public class NosNormalize {

    public final static int ThumbnailNone = 0;  // 不使用缩略图
    /**
     * ThumbnailX, ThumbnailY and ThumbnailZ are the other values accepted by the thumbnail
     * parameter of the normalize methods.
     */
    public final static int ThumbnailX = 1;
    public final static int ThumbnailY = 2;
    public final static int ThumbnailZ = 3;

    private static boolean libLoaded = false;

    public static boolean isLibLoaded() {
        return libLoaded;
    }

    static {
        // Tries the standard system loader first. If that fails, it falls back to ReLinker, but
        // only when ContextStore already holds a context. Any failure in the fallback is
        // swallowed, which leaves libLoaded false.
        try{
            System.loadLibrary("nosnormalize");
            libLoaded = true;
        }catch (UnsatisfiedLinkError ex) {
            Context ctx = ContextStore.getContext();
            if (ctx != null) {
                try {
                    ReLinker.loadLibrary(ctx, "nosnormalize");
                    libLoaded = true;
                }catch (Throwable e)
                {}
            }
        }
    }

    // 设置设备屏幕分辨率
    public native void initDeviceSize(int deviceWidth, int deviceHeight);
    // 设置设备屏幕密度
    public native void initDensity(float density);
    // 获取高清图URL, 并且处理图片的缩略图参数
    public native String normalizeNosUrl(String url, int thumbnail, int width, int height);
    // 获取适应设备分辨率高清图URL, 并且处理图片的缩略图参数
    public native String normalizeNosUrlAdaptive(String url, int thumbnail,  int width, int height, int displayWidth);


}

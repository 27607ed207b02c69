/*
 * Stores an application context and configuration switches into fields of the shared object
 * returned by avg.e4.c.b(), where BYDevice reads them. init always replaces the stored context,
 * while reInitCtx fills it only when none is stored yet.
 */
package com.solraren.sdk.basic;

import android.content.Context;

import androidx.annotation.Keep;

import avg.e4.c;

import com.solraren.sdk.basic.device.BYPrivacyController;

@Keep
public class BYBasicSDK {

    /**
     * <p>仅在 Context 尚未设置时进行初始化</p>
     * <p>常规调用init后本方法可直接省略</p>
     * @param context 上下文参数
     */
    public static void reInitCtx(Context context) {
        if (context == null) return;
        try {
            if (c.b().a == null) {
                // The application context is stored rather than the passed one, so a caller's
                // Activity is not what this shared field holds.
                c.b().a = context.getApplicationContext();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //[start]   公共方法

    /**
     * <p>初始化 Context 上下文参数</p>
     * @param context 上下文
     */
    public static void init(Context context) {
        try {
            if (context != null) {
                c.b().a = context.getApplicationContext();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void enableDebug(boolean enable) {
        c.b().c = enable;
    }

    public static void enableJNICall(boolean enable) {
        // BYDevice reads this flag once, when its class is initialised, to decide whether to load
        // the native library, so it must be set before BYDevice is first used.
        c.b().e = enable;
    }

    public static void setDev(boolean setDev) {
        c.b().b = setDev;
    }

    public static void setDebugTag(String debugTag) {
        c.b().d = debugTag;
    }

    public static void setPrivacyController(BYPrivacyController controller) {
        c.b().f = controller;
    }

    public static String getVersion() {
        return "1.0.3";
    }

    //[end]

}

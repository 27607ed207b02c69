/*
 * Exposes three native methods through public static wrappers: one reads a boolean, one passes a
 * boolean with an error code, and one returns a string.
 */
package com.netease.mobsec.device;

public abstract class NativeBridge {
    public static boolean isNativeEnabled() {
        return esp();
    }

    /* 设置标志位 */
    public static void setNativeFlag(boolean flag, int errorCode) {
        ess(flag, errorCode);
    }

    /* 获取 Native 层返回的字符串 */
    public static String getNativeString() {
        return efb();
    }

    /* Native 层实现 */
    private static native boolean esp();
    private static native void ess(boolean flag, int errorCode);
    private static native String efb();
}

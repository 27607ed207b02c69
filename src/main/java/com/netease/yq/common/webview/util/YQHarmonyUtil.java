/*
 * Detects whether the device runs HarmonyOS and reads its version strings, keeping results in
 * static fields so later calls skip the lookups. isHarmonyOS runs the reflective BuildEx check
 * once, guarded by a checked flag. getHarmonyOSVersion reads a system property through reflection
 * on android.os.SystemProperties, falling back to "NULL". getHarmonyDisplayVersion returns
 * Build.DISPLAY and is not cached.
 */
package com.netease.yq.common.webview.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class YQHarmonyUtil {
    private static final String TAG = "HarmonyUtil";
    /**
     * Set after the first isHarmonyOS call so the reflective check runs once, since mIsHarmonyOS
     * alone cannot tell "not checked" from "false".
     */
    private static boolean isCheckedHarmonyOS;
    private static boolean mIsHarmonyOS;
    private static String sVersion;
    private static final String HARMONY_OS = "harmony";

    /**
     * 判断是不是Harmony 操作系统
     */
    private static boolean checkHarmonyOS() {
        // 通过 BuildEx 类来判断
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked with the Class object as receiver, which reflection ignores
            // for a static method.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The equals is on an Object, so this is true only when the call returns exactly the
            // String "harmony"; any other type or value gives false.
            return HARMONY_OS.equals(osBrand);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "occured ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "occured NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "occur other problem");
        }

        return false;
    }

    /**
     * 返回 Harmony 操作系统版本
     */
    public static String getHarmonyOSVersion() {
        // The "NULL" fallback is not empty, so after one call the value is cached even when the
        // property could not be read.
        if (TextUtils.isEmpty(sVersion)) {
            sVersion = getProp("hw_sc.build.platform.version", "NULL");
        }
        return sVersion;
    }

    private static String getProp(String name, String defaultValue) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> prop = Class.forName("android.os.SystemProperties");
            Method getString = prop.getDeclaredMethod("get", new Class[]{String.class});
            // A null or empty result is replaced by defaultValue; any reflection failure is caught
            // as Throwable, printed, and also yields defaultValue.
            String result = (String) getString.invoke(prop, new Object[]{name});
            if (TextUtils.isEmpty(result)) {
                return defaultValue;
            }
            return result;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isHarmonyOS() {
        // Not synchronized: concurrent first calls may each run checkHarmonyOS before the flag is
        // set.
        if (!isCheckedHarmonyOS) {
            mIsHarmonyOS = checkHarmonyOS();
            isCheckedHarmonyOS = true;
        }
        return mIsHarmonyOS;
    }

    public static String getHarmonyDisplayVersion() {
        try {
            return Build.DISPLAY;
        } catch (Exception e) {
            return "NULL";
        }
    }
}

/*
 * Detects the device vendor and ROM by reading system properties through a getprop subprocess and
 * by matching Build fields. The four synchronized property checks store both a checked flag and
 * the answer, so their subprocess runs once per process. The Build-based checks recompute on every
 * call. preload() runs the cached checks ahead of time so later callers skip the subprocess cost.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public class AdRomUtils {

    private static boolean mIsCheckedVivo;
    private static boolean mIsVivo;

    private static boolean mIsMIUIVersionAfter7713;
    private static boolean mIsCheckedMIUIVersionAfter7713;

    private static boolean mIsCheckedOppo;

    private static boolean mIsOppo;

    private static boolean mIsCheckedEmui;
    private static boolean mIsEmui;

    private static boolean mIsCheckedMIUI;
    private static boolean mIsMiui;

    /**
     * 获取系统属性
     *
     * @param name
     * @return
     */
    public static String getSystemProperty(String name) {
        String line;
        BufferedReader input = null;
        Process p = null;
        // Only the first line of the command's output is kept. An unset property gives an empty or
        // null line, which callers treat the same through TextUtils.isEmpty, and any IOException
        // returns null.
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
     * @return 判断当前系统是否是EMUI。
     */
    public static synchronized boolean isEmui() {
        // The checked flag, not mIsEmui, records that the lookup ran, so a false answer is cached
        // as well as a true one; synchronized stops two threads from both running the subprocess.
        if (!mIsCheckedEmui) {
            mIsEmui = !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
            mIsCheckedEmui = true;
        }
        return mIsEmui;
    }

    /**
     * 是否是小米手机
     *
     * @return
     */
    public static boolean isMIOSPhone() {
        String model = android.os.Build.MODEL;
        // True when the model starts with "Mi" (case-sensitive) or the manufacturer matches
        // ignoring case; nothing is cached.
        return (!TextUtils.isEmpty(model) && model.startsWith("Mi")) || ("Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER));
    }

    public static synchronized boolean isMIUI() {
        if (!mIsCheckedMIUI) {
            mIsMiui = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
            mIsCheckedMIUI = true;
        }
        return mIsMiui;
    }

    public static String getMIUIVersion() {
        return getSystemProperty("ro.miui.version.code_time");
    }


    public static boolean isMIUIVersionAfter7713() {
        if (!mIsCheckedMIUIVersionAfter7713) {
            long version = 0;
            try {
                // The property is read as a count of seconds; a missing or non-numeric value
                // leaves version at 0.
                version = Long.parseLong(getMIUIVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here without setting the checked flag means a failed read is tried again
            // on the next call instead of being cached as false.
            if(version == 0) {
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            // Seconds are scaled to milliseconds. The result is true when that instant is at or
            // after the fixed target built below.
            calendar.setTimeInMillis(version * 1000);

            Calendar target = Calendar.getInstance();
            target.set(2017, 7, 13, 0, 0, 0);
            // Clearing milliseconds puts the target exactly on a whole second, so a timestamp
            // equal to it passes the equals branch.
            target.set(Calendar.MILLISECOND, 0);

            mIsCheckedMIUIVersionAfter7713 = true;
            mIsMIUIVersionAfter7713 =  calendar.after(target) || calendar.equals(target);
        }
        return mIsMIUIVersionAfter7713;
    }

    /**
     * 判断MX手机
     *
     * @return
     */
    public static boolean isMxPhone() {
        String deviceBrand = android.os.Build.BRAND;
        if (!TextUtils.isEmpty(deviceBrand)) {
            // Exact, case-sensitive brand match; an empty or null brand gives false.
            return deviceBrand.equals("Meizu");
        }

        return false;
    }

    /**
     * 判断是否是魅族手机
     */
    public static boolean isMx3Phone() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            return model.equals("M351");
        }
        return false;
    }

    /**
     * 返回Flyme系统版本号
     *
     * @return
     */
    public static String getFlymeVersion() {
        return android.os.Build.DISPLAY;
    }

    public static String getManufacturer() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // Null becomes "" and surrounding whitespace is trimmed, so isSamsungPhone can call
        // toLowerCase without a null check.
        return manufacturer == null ? "" : manufacturer.trim();
    }

    /**
     * 判断是都是三星手机
     *
     * @return
     */
    public static boolean isSamsungPhone() {
        return getManufacturer().toLowerCase().contains("samsung");
    }

    /**
     * 预初始化
     */
    public static void preload() {
        // isMxPhone and isSamsungPhone only read Build fields and store nothing, so only the other
        // three calls save later work.
        isVivo();
        isMxPhone();
        isOppo();
        isSamsungPhone();
        isEmui();
    }

    /**
     * @return 判断当前系统是否是ColorOs。
     */
    public static synchronized boolean isOppo() {
        if (!mIsCheckedOppo) {
            mIsOppo = !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
            mIsCheckedOppo = true;
        }
        return mIsOppo;
    }

    public static synchronized boolean isVivo() {
        if (!mIsCheckedVivo) {
            mIsVivo = !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
            mIsCheckedVivo = true;
        }
        return mIsVivo;
    }


    public static Boolean isFlymeVersionSupportStatusBarColor() {
        // Returns false only for one exact display string; any other value, including a null
        // DISPLAY, gives true.
        return !"Flyme 8.0.5.0A".equals(getFlymeVersion());
    }
}

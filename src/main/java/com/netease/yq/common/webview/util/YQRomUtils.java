/*
 * Identifies the vendor ROM and device family from system properties, read with a "getprop" child
 * process or by reflection on SystemProperties, and from Build fields. check detects the ROM once
 * and stores its name and version in sName and sVersion, which getName, getVersion and
 * getSystemInfo reuse. Most is* predicates store a boolean behind a checked flag, some
 * synchronized and some not, while the model, brand, manufacturer and fold-screen checks recompute
 * on each call. getSystemInfo combines the Android or HarmonyOS version from YQHarmonyUtil with
 * the ROM name and version, and preload warms several predicates ahead of use.
 */
package com.netease.yq.common.webview.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

public class YQRomUtils {
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    /**
     * Null until check runs; check always sets both fields, and sVersion ends up non-null because
     * the last fallbacks are Build.DISPLAY or "NULL".
     */
    private static String sName;
    private static String sVersion;

    private static boolean mIsCheckedMIUI;
    private static boolean mIsMiui;

    private static boolean mIsCheckedMIUIVersionAfter7713;
    private static boolean mIsMIUIVersionAfter7713;
    private static boolean mIsCheckedMIUI12Later;
    private static boolean mIsMiui12Later;
    private static String sMIUIVersion;

    public final static String ROM_MIUI = "MIUI";
    public final static String ROM_EMUI = "EMUI";
    public final static String ROM_OPPO = "Color OS";
    public final static String ROM_SMARTISAN = "SMARTISAN";
    public final static String ROM_VIVO = "VIVO";
    public final static String ROM_FLYME = "FLYME";

    public static boolean check(String rom) {
        // After the first detection, calls only compare against the cached name.
        if (sName != null) {
            return sName.equals(rom);
        }

        // The assignment inside each condition leaves sVersion holding the value of the first
        // property found, tried in the order MIUI, EMUI, OPPO, VIVO, Smartisan.
        if (!TextUtils.isEmpty(sVersion = getSystemProperty(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getSystemProperty(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getSystemProperty(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getSystemProperty(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(sVersion = getSystemProperty(KEY_VERSION_SMARTISAN))) {
            sName = ROM_SMARTISAN;
        } else {
            // With no vendor property, Build.DISPLAY is tested for "FLYME" case-insensitively;
            // otherwise the upper-cased manufacturer becomes the name and the version becomes
            // "NULL".
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = "NULL";
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return sName.equals(rom);
    }

    //获取miui的版本号
    public static String getMIUIVersion() {
        // An empty or null result is not treated as cached, so getprop runs again on every call
        // while the property is absent.
        if (!TextUtils.isEmpty(sMIUIVersion)) {
            return sMIUIVersion;
        }
        sMIUIVersion = getSystemProperty("ro.miui.version.code_time");
        return sMIUIVersion;
    }

    public static String getName() {
        if (sName == null) {
            // The "" argument only triggers detection; the comparison result is ignored.
            check("");
        }
        return sName;
    }

    private static <T> T getProp(String name, T defaultValue) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> prop = Class.forName("android.os.SystemProperties");
            // The get overload is chosen by the runtime class of defaultValue; any reflection
            // failure is caught as Throwable, printed, and defaultValue returned.
            Method getString = prop.getDeclaredMethod("get", new Class[]{defaultValue.getClass()});
            @SuppressWarnings("unchecked")
            T result = (T) getString.invoke(prop, new Object[]{name});
            if (defaultValue.getClass() == Integer.TYPE && result == null) {
                return defaultValue;
            }
            // A null or empty String result falls back to defaultValue, so callers passing "" get
            // "" for an unset property.
            if (defaultValue.getClass() == String.class && TextUtils.isEmpty((String) result)) {
                return defaultValue;
            }
            return result;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return defaultValue;
    }

    //支持鸿蒙的系统信息
    public static String getSystemInfo() {
        String systemVersion = "Android " + Build.VERSION.RELEASE;
        if (YQHarmonyUtil.isHarmonyOS()) {
            systemVersion = "HarmonyOS "
                    + YQHarmonyUtil.getHarmonyOSVersion()
                    + " " + YQHarmonyUtil.getHarmonyDisplayVersion();
        }

        // E.g. release "13" on a device detected by manufacturer "SAMSUNG" gives "Android
        // 13/SAMSUNG NULL".
        return String.format("%s/%s", systemVersion, getName() + " " + getVersion());
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Only the first output line is returned, null if there is no output; an IOException
            // returns null, and the process is destroyed in finally either way.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            // The reader is closed again in finally, which is a no-op for an already-closed
            // BufferedReader.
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

    public static String getVersion() {
        if (sVersion == null) {
            check("");
        }
        return sVersion;
    }

    private static boolean mIsCheckedEmui;
    private static boolean mIsEmui;

    /**
     * This cache is separate from check, so the EMUI property may be read both here and there.
     */
    public synchronized static boolean isEmui() {
        if (!mIsCheckedEmui) {
            mIsEmui = !TextUtils.isEmpty(getSystemProperty(KEY_VERSION_EMUI));
            mIsCheckedEmui = true;
        }
        return mIsEmui;
    }

    /**
     * @return 小米手机
     */
    public static boolean isMIOSPhone() {

        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // Case-sensitive prefix test on the model; a manufacturer of "Xiaomi" in any case also
            // returns true.
            if (model.startsWith("Mi")) {
                return true;
            }
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            if ("Xiaomi".equalsIgnoreCase(manufacturer)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isMIUI() {
        if (!mIsCheckedMIUI) {
            mIsMiui = !TextUtils.isEmpty(getSystemProperty(KEY_VERSION_MIUI));
            mIsCheckedMIUI = true;
        }
        return mIsMiui;
    }

    public synchronized static boolean isMIUI12Later() {
        if (!mIsCheckedMIUI12Later) {
            String name = getSystemProperty(KEY_VERSION_MIUI);
            if (!TextUtils.isEmpty(name)) {
                name = name.replaceAll("[vV]", "");
                // The property is read as a number after stripping v and V; e.g. "V130" gives 130
                // and true, while "V120" gives false because the test is strictly greater than
                // 120.
                int miui = Integer.parseInt(name);
                mIsMiui12Later = miui > 120;
            }
            mIsCheckedMIUI12Later = true;
        }
        return mIsMiui12Later;
    }

    public static boolean isMIUIVersionAfter7713() {
        // MIUI 12 or later returns true without reading the build time.
        if (isMIUI12Later()) {
            return true;
        }

        if (!mIsCheckedMIUIVersionAfter7713) {
            long millionSeconds;
            try {
                millionSeconds = Long.parseLong(getMIUIVersion());
            } catch (Exception e) {
                e.printStackTrace();
                millionSeconds = 0;
            }
            // Returning here skips setting the checked flag, so a missing or unparsable value is
            // read again on the next call.
            if (millionSeconds == 0) {
                return false;
            }

            Calendar currentCal = Calendar.getInstance();
            // The value is treated as seconds and scaled to milliseconds for Calendar.
            currentCal.setTimeInMillis(millionSeconds * 1000);

            Calendar targetCal = Calendar.getInstance();
            // The fixed threshold is built in the device's default time zone, with milliseconds
            // cleared so equality is possible.
            targetCal.set(2017, Calendar.AUGUST, 13, 0, 0, 0);
            targetCal.set(Calendar.MILLISECOND, 0);

            mIsCheckedMIUIVersionAfter7713 = true;
            // The build time counts when it is at or after the threshold.
            mIsMIUIVersionAfter7713 = currentCal.after(targetCal) || currentCal.equals(targetCal);
        }
        return mIsMIUIVersionAfter7713;
    }

    /**
     * @return 是否是M3
     */
    public static boolean isMx3Phone() {

        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // Exact, case-sensitive match on the model string.
            return model.equals("M351");
        }

        return false;
    }

    /**
     * @return 魅族手机
     */
    public static boolean isMxPhone() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {

            return brand.equals("Meizu");
        }

        return false;
    }

    private static boolean mIsCheckedOppo;
    private static boolean mIsOppo;

    public synchronized static boolean isOppo() {
        if (!mIsCheckedOppo) {
            mIsOppo = !TextUtils.isEmpty(getSystemProperty(KEY_VERSION_OPPO));
            mIsCheckedOppo = true;
        }
        return mIsOppo;
    }

    /**
     * @return vivo折叠屏手机
     */
    public static boolean isVivoFoldScreen() {
        boolean isVivoFoldScreen = false;
        try {
            @SuppressLint("PrivateApi")
            Class<?> ftDeviceInfo = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceType = ftDeviceInfo.getMethod("getDeviceType");
            // getDeviceType is called with the Class as receiver; any exception, including a
            // missing class, leaves the result false.
            isVivoFoldScreen = "foldable".equals(getDeviceType.invoke(ftDeviceInfo));
        } catch (Exception e) {
        }

        return isVivoFoldScreen;
    }

    private static final String KEY_VERSION_OPPO_FT = "com.oplus.content.OplusFeatureConfigManager";

    /**
     * @return oppo折叠屏手机
     */
    public static boolean isOppoFoldScreen() {
        boolean isOppoFoldScreen = false;
        try {
            @SuppressLint("PrivateApi")
            Class<?> ftFeature = Class.forName(KEY_VERSION_OPPO_FT);
            Method getInstance = ftFeature.getMethod("getInstance");
            // getInstance is invoked with a null receiver, so it must be static; only a Boolean
            // result from hasFeature is used.
            Object instance = getInstance.invoke(null);
            Method hasFeature = ftFeature.getDeclaredMethod("hasFeature", new Class[]{String.class});
            Object result = hasFeature.invoke(instance, "oplus.hardware.type.fold");
            if (result instanceof Boolean) {
                isOppoFoldScreen = (boolean) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        }

        return isOppoFoldScreen;
    }

    private static boolean mIsCheckedOplus;
    private static boolean mIsOplus;

    public synchronized static boolean isOplus() {
        if (!mIsCheckedOplus) {
            mIsOplus = !TextUtils.isEmpty(getSystemProperty("ro.build.version.oplusrom"));
            mIsCheckedOplus = true;
        }
        return mIsOplus;
    }

    private static boolean mIsCheckedRealmeui;
    private static boolean mIsRealme;

    public synchronized static boolean isRealme() {
        if (!mIsCheckedRealmeui) {
            mIsRealme = !TextUtils.isEmpty(getSystemProperty("ro.build.version.realmeui"));
            mIsCheckedRealmeui = true;
        }
        return mIsRealme;
    }

    public synchronized static boolean isNewOppoRom() {
        // The three cached checks are ORed, so getprop runs only until the first true, and each
        // runs at most once.
        return isOppo() || isRealme() || isOplus();
    }

    private static boolean mIsCheckedVivo;
    private static boolean mIsVivo;

    public synchronized static boolean isVivo() {
        if (!mIsCheckedVivo) {
            mIsVivo = !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
            mIsCheckedVivo = true;
        }
        return mIsVivo;
    }

    /**
     * 华为手机是不是折叠屏
     *
     * @return boolean
     */
    public static boolean isHuaweiFoldScreen() {
        // True only when the property is set to a non-empty value, since "" is both the default
        // and the empty result.
        return !TextUtils.isEmpty(YQRomUtils.getProp("ro.config.hw_fold_disp", ""));
    }

    /**
     * 小米是不是折叠屏
     *
     * @return boolean
     */
    public static boolean isXiaomiFoldScreen() {
        return YQRomUtils.getProp("persist.sys.muiltdisplay_type", 0) == 2;
    }

    /**
     * 预先执行一些机型判断，其中带缓存的结果后面就不用再获取了
     */
    public static void preload() {
        // Warms the cached vivo, OPPO and EMUI checks; isMxPhone and isSamsungPhone keep no cache,
        // and check, isMIUI, isOplus and isRealme are not warmed here.
        YQRomUtils.isVivo();
        YQRomUtils.isMxPhone();
        YQRomUtils.isOppo();
        YQRomUtils.isSamsungPhone();
        YQRomUtils.isEmui();
    }

    public static String getFlymeVersion() {
        return Build.DISPLAY;
    }

    public static String getManufacturer() {
        // Never returns null, and the trimmed value lets the contains tests below match despite
        // surrounding spaces.
        if (Build.MANUFACTURER == null) {
            return "";
        } else {
            return Build.MANUFACTURER.trim();
        }
    }

    /**
     * @return 是否为64位设备
     */
    public static boolean is64bit() {
        // True when the device lists at least one 64-bit ABI.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /**
     * @return 是否为三星设备
     */
    public static boolean isSamsung() {
        // Case-insensitive substring match on the manufacturer; isSamsungPhone performs the same
        // test.
        return getManufacturer().toLowerCase().contains("samsung");
    }


    public static Boolean isFlymeVersionSupportStatusBarColor() {
        String flymeVersion = YQRomUtils.getFlymeVersion();
        // Only this exact display string returns false; every other value, including non-Flyme
        // ones, returns true as a boxed Boolean.
        return !"Flyme 8.0.5.0A".equals(flymeVersion);
    }

    public static boolean isSamsungPhone() {
        return getManufacturer().toLowerCase().contains("samsung");
    }

    public static boolean isBlackSharkPhone() {
        return getManufacturer().toLowerCase().contains("blackshark");
    }
}

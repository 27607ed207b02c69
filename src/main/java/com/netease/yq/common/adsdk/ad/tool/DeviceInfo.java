/*
 * Collects device, screen, app, carrier and network facts for the ad SDK. Most static methods read
 * the context held by AdManager, a few take a Context argument, and the advertising-ID accessors
 * use NeteaseAdApp's context. Carrier codes, the Android ID and the three advertising IDs are
 * saved in one preferences file, so a later call can fall back to the last saved value when the
 * live lookup is empty or unknown. Network helpers map the active connection into several string
 * vocabularies, and getIp picks its lookup path from getNetWorkType. The shared instance keeps
 * network state that setNetworkConnectivity fills and that isWifiConnected and isWapApn read
 * afterwards.
 */
package com.netease.yq.common.adsdk.ad.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import avg.prefs.PrefsUtil;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.NeteaseAdApp;
import com.netease.yq.common.adsdk.ad.comm.net.APN;
import com.netease.yq.common.adsdk.ad.comm.net.Server;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Mixes stateless static helpers with per-object network state; only the instance members depend
 * on which object is used, so callers need the one from getInstance to see what
 * setNetworkConnectivity recorded.
 */
public class DeviceInfo {

    /**
     * Values written to networkState by setNetworkConnectivity: 0 means the wifi network was
     * connected or connecting, and 1 covers every other case, including no connection at all.
     */
    public static final int NETWORK_TYPE_MOBILE = 1;
    public static final int NETWORK_TYPE_WIFI = 0;
    public static final String SP_KEY_WEBVIEW_UA = "ad_webview_ua";

    private static String supportFactoryDeviceId = null;
    private static DeviceInfo instance;
    private static String deviceId = "";
    private static String agtType;
    private static volatile String tempMacAddress = null;
    private static Object macAddrLock = new Object();
    private static Object imeiAddrLock = new Object();
    private static String lofterDeviceId = "";

    /**
     * Creates the instance on the first call and returns that same object afterwards; the APN,
     * network state and legacy ID live only on it, so a separately constructed DeviceInfo starts
     * with empty state.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static void setLofterDeviceId(String luid) {
        lofterDeviceId = luid;
    }

    public static String getLofterDeviceId() {
        return lofterDeviceId;
    }

    public static String isSupportFactoryDeviceId() {
        return supportFactoryDeviceId;
    }

    /**
     * Reads the display metrics from the AdManager context's resources on every call, unlike
     * getScreenW, which returns a width already stored on AdManager.
     */
    public static int getScreenWidth() {
        return AdManager.getInstance().getContent().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeigh() {
        return AdManager.getInstance().getContent().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the width field kept on AdManager rather than querying the display, so it reflects
     * whatever AdManager last assigned there.
     */
    public static int getScreenW() {
        int screenW = AdManager.getInstance().width_screen;
        return screenW;
    }

    public static int getScreenH() {
        int screenH = AdManager.getInstance().height_screen;
        return screenH;
    }

    /**
     * 获取手机像素密度
     */
    public static float getDensity() {
        // The scale factor between dp and pixels, for example 3.0 on a 480 dpi screen.
        float dentisy = AdManager.getInstance().getContent().getResources().getDisplayMetrics().density;
        return dentisy;
    }

    /**
     * 获取手机像素，单位：dpi
     */
    public static float getDpi() {
        // densityDpi is an int, widened to float here, so 480 dpi is returned as 480.0.
        float density = AdManager.getInstance().getContent().getResources().getDisplayMetrics().densityDpi;
        return density;
    }


    /**
     * Computes the result once and caches it in agtType. A device counts as "androidpad" only when
     * the screenLayout size class is large or extra-large and isPad measures a diagonal of at
     * least 6 inches; every other case yields "android". The first assignment inside the tablet
     * branch is always replaced by the nested check.
     */
    public static String getAgentType() {
        if (agtType == null) {

            if (isTablet(AdManager.getInstance().getContent())) {
                agtType = "androidpad";
                if (isPad(AdManager.getInstance().getContent())) {
                    agtType = "androidpad";
                } else {
                    agtType = "android";
                }
            } else {
                agtType = "android";
            }
        }
        return agtType;
    }

    /**
     * Returns "" when there is no context or when the package lookup throws any exception;
     * otherwise versionName is passed through as the package manager reports it.
     */
    public static String getAppVersion() {
        Context context = AdManager.getInstance().getContent();
        if (null == context) {
            return "";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only NameNotFoundException is caught here, unlike getAppVersion, which catches every
     * exception; a missing context gives 0.
     */
    public static int getAppVersionCode() {
        try {
            Context context = AdManager.getInstance().getContent();
            if (null == context) {
                return 0;
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any exception from the storage state query is reported as no card.
     */
    public static boolean hasSdCard() {
        try {
            String status = Environment.getExternalStorageState();
            return status.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Multiplies in long so that block count times block size cannot overflow, then clamps to
     * Integer.MAX_VALUE. For example, 4,000,000 blocks of 4096 bytes is 16,384,000,000 bytes, so
     * 2,147,483,647 is returned; the unit is bytes.
     */
    public static int freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long free = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        return (int) Math.min(free, Integer.MAX_VALUE);
    }

    public static boolean isTablet(Context context) {
        // screenLayout 为 LARGE(3) 或 XLARGE(4) 时视为平板
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == 4 || size == 3;
    }

    /**
     * Estimates the physical diagonal in inches by dividing each pixel count by its dpi and
     * applying Pythagoras. Example: 1600 by 2560 pixels at 320 dpi both ways gives 5 by 8 inches,
     * a diagonal of about 9.43, which passes the 6.0 threshold.
     */
    private static boolean isPad(Context context) {
        WindowManager mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);
        double mScreenWidth = 0;
        double mScreenHeight = 0;
        mScreenWidth = mDisplayMetrics.widthPixels / mDisplayMetrics.xdpi;
        mScreenHeight = mDisplayMetrics.heightPixels / mDisplayMetrics.ydpi;
        double mInch = Math.sqrt(mScreenWidth * mScreenWidth + mScreenHeight
                * mScreenHeight);
        if (mInch >= 6.0) {
            return true;
        }
        return false;
    }

    /**
     * Reports push support unconditionally, without checking the device.
     */
    public static boolean isPushSupported() {
        return true;
    }

    /**
     * Manufacturer and model are turned into "" when null, so callers can concatenate them without
     * checks.
     */
    public static String getManufacturer() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer == null) {
            return "";
        }
        return manufacturer;
    }

    public static String getModel() {
        String model = android.os.Build.MODEL;
        if (model == null) {
            return "";
        }
        return model;
    }

    public static String getOSVersion() {
        String osVersion = android.os.Build.VERSION.RELEASE;
        try {
            String[] strs = osVersion.split("\\.");
            if (strs != null && strs.length >= 4) {
                osVersion = strs[0] + "." + strs[1] + "." + strs[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (osVersion == null)
            return "";
        return osVersion;

    }

    /**
     * Passes the build display string through without the null handling used by getManufacturer
     * and getModel.
     */
    public static String getOSName() {
        return android.os.Build.DISPLAY;
    }

    /**
     * Language and country both read the JVM default locale at call time, so a later locale change
     * shows up on the next call.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns "" on every call, as do the MAC, device ID and IMEI accessors below; anything built
     * from them, such as the MAC fallback in setNetworkConnectivity, receives an empty string.
     */
    public static String getImsi() {
        return "";
    }


    public static String getMacAddress() {

        return "";
    }


    public static String getDeviceId() {

        return "";
    }


    public static String getIMEI() {

        return "";
    }


    /**
     * 手机的OAID
     */
    private static volatile String OAID = "";
    // 存储到磁盘的 key
    public static final String SP_KEY_OAID = "key_oaid";
    /**
     * Guards writes to OAID. The field is volatile so that the unlocked first read in getOAID sees
     * the latest assigned value.
     */
    private static Object lockOAID = new Object();

    /**
     * 手机的VAID
     */
    private static volatile String VAID = "";
    // 存储到磁盘的 key
    public static final String SP_KEY_VAID = "key_vaid";
    /**
     * Guards writes to VAID in the same way lockOAID guards OAID.
     */
    private static Object lockVAID = new Object();

    /**
     * 手机的AAID
     */
    private static volatile String AAID = "";
    // 存储到磁盘的 key
    public static final String SP_KEY_AAID = "key_aaid";
    /**
     * Guards writes to AAID in the same way lockOAID guards OAID.
     */
    private static Object lockAAID = new Object();
    // 存储到磁盘的 key
    public static final String SP_KEY_IMEI = "imei_original";
    /**
     * Keys for the last result of each carrier method, each in its own encoding. Key 1 holds
     * getOperatorName's letter code, key 2 getOperatorNameMT's 1 to 5 number, key 3
     * getSimOperator's "0" to "4" string and key 4 getOperatorNameForOppo's 0 to 3 number. Each
     * method reads back only its own key.
     */
    public static final String SP_KEY_SIM_OPERATOR_1 = "sim_operator_1_original";
    public static final String SP_KEY_SIM_OPERATOR_2 = "sim_operator_2_original";
    public static final String SP_KEY_SIM_OPERATOR_3 = "sim_operator_3_original";
    public static final String SP_KEY_SIM_OPERATOR_4 = "sim_operator_4_original";

    /**
     * Prefers the ID saved in preferences and reads Settings.Secure only when that is null, empty
     * or the text "null". A null value, a value under 15 characters or the one fixed value named
     * in the condition is replaced by a random 64-bit number in hex. BigInteger.toString(16) drops
     * leading zeros, so that number can have fewer than 16 digits. The chosen value is saved, so
     * later calls return it. On an exception, whatever id held at that point is returned, possibly
     * "".
     */
    public static String getAndroidId(Context context) {
        String result = "";
        String id = "";
        try {
            id = PrefsUtil.getString(context, "cn.com.mma.mobile.tracking.other", "android_id_original");
            if (id == null || id.equals("") || id.equals("null")) {
                id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (id == null || id.equals("9774d56d682e549c") || id.length() < 15) { // id:9774d56d682e549c 这是某些厂商通用的id
                    SecureRandom sRand = new SecureRandom();
                    id = new BigInteger(64, sRand).toString(16);
                }
                PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", "android_id_original", id);
            }
        } catch (Exception o) {
            o.printStackTrace();
        }

        return id != null ? id : result;
    }

    /**
     * 获取当前运营商信息
     * 0：未知
     * 1：电信
     * 2：移动
     * 3：联通
     * 4：其他
     */
    public static String getSimOperator(Context context) {
        // Starts at "0" for unknown. Exact five-character matches give "2", "3" or "1", and any
        // other non-empty code gives "4". Only non-empty codes are written to
        // SP_KEY_SIM_OPERATOR_3, so a device that briefly reports no SIM keeps its last saved
        // carrier.
        String operatior = "0";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(iNumeric)) {
                if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007")) { // 中国移动
                    operatior = "2";
                } else if (iNumeric.equals("46001")) { // 中国联通
                    operatior = "3";
                } else if  (iNumeric.equals("46003")) {  // 中国电信
                    operatior = "1";
                } else {
                    operatior = "4";
                }
                PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_3, operatior);
            } else {
                // 运营商为0的时候 尝试取下本地的
                operatior = "0";
            }
        } catch (Exception ex) {
            AdOlderLog.log("getSimOperator", "e: " + ex);
        }
        // The fallback reads the key written above, so any value returned from here is in the
        // same format.
        if (TextUtils.isEmpty(operatior) || "0".equals(operatior)) {
            // A saved "0" or an empty read is ignored, so the method still returns "0" when
            // neither source knows the carrier.
            String dt = PrefsUtil.getString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_3);
            if (!TextUtils.isEmpty(dt) && !"0".equals(dt)) {
                operatior = dt;
            }
        }
        return operatior;
    }

    /**
     * 获取当前运营商信息
     * cm：移动
     * cu：联通
     * ct：电信
     * 其他为空字符串
     */
    public static String getOperatorName() {
        // Matches by prefix, so any code that begins with a listed value maps. Unlike
        // getSimOperator, 46005 also maps to "ct" here, and codes that match nothing stay "". The
        // result is written to SP_KEY_SIM_OPERATOR_1 whether or not it is empty; an exception
        // skips the write.
        String operatior = "";
        Context context = AdManager.getInstance().getContent();

        try {
            TelephonyManager telephonyManager = (TelephonyManager) AdManager.getInstance().getContent().getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = telephonyManager.getSimOperator();
            if (!Tools.isEmpty(iNumeric)) {
                if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002") || iNumeric.startsWith("46007")) { // 中国移动
                    operatior = "cm";
                } else if (iNumeric.startsWith("46001")) { // 中国联通
                    operatior = "cu";
                } else if (iNumeric.startsWith("46003") || iNumeric.startsWith("46005")) {  // 中国电信
                    operatior = "ct";
                }
            }
            PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_1, operatior);
        } catch (Exception ex) {
            AdOlderLog.log("getOperatorName", "e: " + ex);
        }
        // Falls back only when nothing was derived, and checkSpValue rejects null, "" and the text
        // "null" from storage.
        if (TextUtils.isEmpty(operatior)) {
            String dt = PrefsUtil.getString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_1);
            if (checkSpValue(dt)) {
                operatior = dt;
            }
        }
        return operatior;
    }

    /**
     * 获取当前运营商：1移动 2联通 3电信 4其他 5未知，未知时回退到本地存储的值
     */
    public static int getOperatorNameMT() {
        // An empty SIM code gives 5, the listed prefixes give 1 to 3, and other non-empty codes
        // give 4; an exception also gives 5. Every computed value, 5 included, is saved as a long
        // before the fallback check runs.
        long operator = 5;
        Context context = AdManager.getInstance().getContent();

        try {
            TelephonyManager telephonyManager = (TelephonyManager) AdManager.getInstance().getContent().getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = telephonyManager.getSimOperator();
            if (Tools.isEmpty(iNumeric)) {
                operator = 5L;
            } else if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002") || iNumeric.startsWith("46007")) { // 中国移动
                operator = 1L;
            } else if (iNumeric.startsWith("46001")) { // 中国联通
                operator = 2L;
            } else if (iNumeric.startsWith("46003") || iNumeric.startsWith("46005")) {  // 中国电信
                operator = 3L;
            } else {
                operator = 4L;
            }
            PrefsUtil.putLong(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_2, operator);
        } catch (Exception ex) {
            AdOlderLog.log("getOperatorNameMT", "e: " + ex);
            operator = 5L;
        }
        // The saved value is used only if it lies in 1 to 4, so a saved 5 or any value outside
        // that range never replaces the current one. For example, live 5 with a saved 2 returns 2.
        if (operator <= 0 || operator == 5) {
            long dt =  PrefsUtil.getLong(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_2);
            if (dt > 0 && dt < 5) {
                operator = dt;
            }
        }
        return (int)operator;
    }

    /**
     * 获取当前运营商：0未知 1移动 2联通 3电信，未知时回退到本地存储的值
     */
    public static int getOperatorNameForOppo() {
        // Unknown is 0 here. Non-empty codes that match no prefix also stay 0, whereas
        // getOperatorNameMT gives 4 for them. Each computed value, 0 included, is saved under
        // SP_KEY_SIM_OPERATOR_4 before the fallback.
        long operator = 0;
        Context context = AdManager.getInstance().getContent();

        try {
            TelephonyManager telephonyManager = (TelephonyManager) AdManager.getInstance().getContent().getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = telephonyManager.getSimOperator();
            if (!Tools.isEmpty(iNumeric)) {
                if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002") || iNumeric.startsWith("46007")) { // 中国移动
                    operator = 1;
                } else if (iNumeric.startsWith("46001")) { // 中国联通
                    operator = 2;
                } else if (iNumeric.startsWith("46003") || iNumeric.startsWith("46005")) {  // 中国电信
                    operator = 3;
                }
            } else {
                 // 未获取到SIM运营商
                operator = 0;
            }
            PrefsUtil.putLong(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_4, operator);
        } catch (Exception ex) {
            AdOlderLog.log("getOperatorNameOppo", "e: " + ex);
        }
        // The fallback reads the value stored above under SP_KEY_SIM_OPERATOR_4. Any positive
        // value from there is accepted.
        if (operator == 0) {
            long dt =  PrefsUtil.getLong(context, "cn.com.mma.mobile.tracking.other", SP_KEY_SIM_OPERATOR_4);
            if (dt > 0) {
                operator = dt;
            }
        }
        return (int) operator;
    }
    /**
     * Treats null, "" and the literal text "null" as no saved value; the carrier fallbacks and ID
     * getters use it to filter preference reads.
     */
    public static boolean checkSpValue(String sp) {
        return (sp != null && !sp.equals("") && !sp.equals("null"));
    }

    /**
     * Looks only at the active network's type, so it is false when some other network is the
     * active one; any exception counts as false.
     */
    public static boolean isWifi() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AdManager.getInstance().getContent().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns false when there is no active network or when the lookup throws.
     */
    public static boolean isConnected() {
        boolean result = false;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) AdManager.getInstance().getContent().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                result = mNetworkInfo.isConnected();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Takes the wifi path only when getNetWorkType returns exactly "wifi"; every other result,
     * including "no network", scans the interfaces. The wifi path can return one of its diagnostic
     * texts instead of an address, and that text is passed through. A null from either path, or an
     * exception, becomes "".
     */
    public static String getIp() {
        String result = "";
        String type = getNetWorkType();
        try {
            if ("wifi".equals(type)) {
                result = getLocalIpByWifi(AdManager.getInstance().getContent());
            } else {
                result = getLocalIpBy3G();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    public static String getLocalIpByWifi(Context context) {
        String ip = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "wifiManager not found";
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "wifiInfo not found";
            } else {
                int ipAddress = wifiInfo.getIpAddress();
                ip =
                        String.format("%d.%d.%d.%d", ipAddress & 255, ipAddress >> 8 & 255, ipAddress >> 16 & 255, ipAddress >> 24 & 255);
                return ip;
            }
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, whichever
     * interface it belongs to, and null when there is none or when enumeration throws.
     */
    public static String getLocalIpBy3G() {
        String ipaddress = null;
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the main identifiers and the screen size; the width and height come from AdManager's
     * stored values, not from the display.
     */
    private static void print() {
        AppLog.i("imei:" + getIMEI() + " mac:" + getMacAddress());
        AppLog.i("OS:" + getOSName() + " os version:" + getOSVersion());
        AppLog.i("company:" + getManufacturer() + " agent:" + getAgentType());
        AppLog.i("Width:" + getScreenW() + " Height:" + getScreenH());
    }

    /**
     * Delegates to isWifi(Context), which already catches its own exceptions, so this catch only
     * covers the call itself.
     */
    public static boolean getWifi(Context context) {
        boolean result = false;

        try {
            result = isWifi(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads the tracker class by name, so there is no compile-time dependency on it. Because
     * getInstance is static, the receiver passed to invoke is ignored. If the class is absent, any
     * reflective call fails or the ID comes back null, DAUUID.getUDID on the AdManager context
     * supplies it. The result is null when both sources give nothing.
     */
    public static String getDASystemUUID() {
        String duuid = null;
        try {
            Class da = Class.forName("com.netease.mobidroid.DATracker");
            Object daObj = da.getMethod("getInstance", new Class[0]).invoke(da, new Object[0]);
            if (daObj != null) {
                duuid = (String) da.getMethod("getDeviceId", new Class[]{}).invoke(daObj, new Object[]{});
            }
        } catch (Exception e) {
        }

        if (duuid == null) {
            try {
                duuid = DAUUID.getUDID(AdManager.getInstance().getContent());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        return duuid;
    }

    /**
     * Returns the value of the first declared Build field whose name contains "CPU_ABI".
     * getDeclaredFields has no guaranteed order, so either CPU_ABI or CPU_ABI2 may be the one
     * read. A null field value makes toString throw, which is logged and leaves "".
     */
    public static String getCPUType() {
        String CUPType = "";


        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String fieldName = field.getName();
                if (fieldName != null && fieldName.contains("CPU_ABI")) {
                    CUPType = field.get(null).toString();
                    break;
                }
            }

        } catch (Exception e) {

            AppLog.e("getCPUType error:" + e.getLocalizedMessage());
        }

        return CUPType;
    }

    @Deprecated
    public static String getNetWorkType_old() {
        String result = "";
        try {
            ConnectivityManager conn = (ConnectivityManager) AdManager.getInstance().getContent().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getActiveNetworkInfo();
            if (ni == null) {
                return "";
            }

            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                result = "mobile";
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 返回 "wifi"、"2G"、"3G"、"4G"、"5G"、"unknown"，
     * 无网络时返回 "no network"，异常时返回 "network_error"
     */
    public static String getNetWorkType() {
        try {
            ConnectivityManager conn = (ConnectivityManager) AdManager.getInstance().getContent().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getActiveNetworkInfo();
            if (ni == null) {
                return "no network";
            }

            String networkType = "unknown";
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "wifi";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT://1XRTT网络制式
                    case TelephonyManager.NETWORK_TYPE_CDMA:// CDMA网络制式
                    case TelephonyManager.NETWORK_TYPE_EDGE:// EDGE网络制式
                    case TelephonyManager.NETWORK_TYPE_GPRS:// GPRS网络制式
                    case TelephonyManager.NETWORK_TYPE_IDEN:// IDEN网络制式
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// EVDO_0网络制式
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// EVDO_A网络制式
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// HSDPA网络制式
                    case TelephonyManager.NETWORK_TYPE_HSPA:// HSPA网络制式
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// HSUPA网络制式
                    case TelephonyManager.NETWORK_TYPE_UMTS:// UMTS网络制式
                    case TelephonyManager.NETWORK_TYPE_EHRPD:// EHRPD网络制式
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:// EVDO_B网络制式
                    case TelephonyManager.NETWORK_TYPE_HSPAP:// HSPAP网络制式
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:// NR(5G)网络制式
                        networkType = "5G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:// LTE网络制式
                        networkType = "4G";
                        break;
                }
            }
            return networkType;
        } catch (Exception e) {
            AppLog.e("getNetWorkType exception:" + e.getLocalizedMessage(), e);
            return "network_error";
        }
    }

    /**
     * 上报给OPPO的网络类型
     */
    public static String getNetworkTypeForOppo() {
        String networkType = "UNKNOWN";
        try {
            ConnectivityManager conn = (ConnectivityManager) AdManager.getInstance().getContent().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getActiveNetworkInfo();
            if (ni == null) {
                return "UNKNOWN";
            }

            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT://1XRTT网络制式
                    case TelephonyManager.NETWORK_TYPE_CDMA:// CDMA网络制式
                    case TelephonyManager.NETWORK_TYPE_EDGE:// EDGE网络制式
                    case TelephonyManager.NETWORK_TYPE_GPRS:// GPRS网络制式
                    case TelephonyManager.NETWORK_TYPE_IDEN:// IDEN网络制式
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// EVDO_0网络制式
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// EVDO_A网络制式
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// HSDPA网络制式
                    case TelephonyManager.NETWORK_TYPE_HSPA:// HSPA网络制式
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// HSUPA网络制式
                    case TelephonyManager.NETWORK_TYPE_UMTS:// UMTS网络制式
                    case TelephonyManager.NETWORK_TYPE_EHRPD:// EHRPD网络制式
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:// EVDO_B网络制式
                    case TelephonyManager.NETWORK_TYPE_HSPAP:// HSPAP网络制式
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:// NR(5G)网络制式
                        networkType = "5G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:// LTE网络制式
                        networkType = "4G";
                        break;
                }
            }
        } catch (Exception e) {

        }
        return networkType;
    }

    /**
     * Checks the wifi network's own state rather than the active network, so it can be true while
     * another network is the default. A null NetworkInfo throws inside the try and yields false.
     */
    public static boolean isWifi(Context context) {
        boolean result = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = ni.getState();
            if (state == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns null when the service lookup or the connection query throws.
     */
    public static WifiInfo getWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) AdManager.getInstance().getContent().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the in-memory value first. If it is empty, loads the saved value and assigns it under
     * the lock only if the field is still empty, so a value set concurrently by setOAID is not
     * overwritten by the older saved one. Returns "" when neither exists.
     */
    public static String getOAID() {
        if (!TextUtils.isEmpty(OAID)) {
            return OAID;
        } else {
            String dt = PrefsUtil.getString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_OAID);
            if (checkSpValue(dt) && TextUtils.isEmpty(OAID)) {
                synchronized (lockOAID) { // 竞争防护
                    if (TextUtils.isEmpty(OAID)) {
                        OAID = dt;
                    }
                }
            }
        }
        return OAID;
    }

    /**
     * Ignores null or empty input, so an empty lookup cannot erase a known ID. Memory and
     * preferences are updated inside one lock, so concurrent setters are applied one at a time to
     * both copies.
     */
    public static void setOAID(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            synchronized (lockOAID) { // 竞争防护
                OAID = oaid;
                // sp
                PrefsUtil.putString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_OAID, oaid);
            }
        }
    }

    /**
     * Same load-once pattern as getOAID, using the VAID key and lockVAID.
     */
    public static String getVAID() {
        if (!TextUtils.isEmpty(VAID)) {
            return VAID;
        } else {
            String dt = PrefsUtil.getString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_VAID);
            if (checkSpValue(dt) && TextUtils.isEmpty(VAID)) {
                synchronized (lockVAID) {
                    if (TextUtils.isEmpty(VAID)) {
                        VAID = dt;
                    }
                }
            }
        }
        return VAID;
    }

    /**
     * Same as setOAID for VAID: empty input is ignored, and memory and storage are written
     * together under lockVAID.
     */
    public static void setVAID(String vaid) {
        if (!TextUtils.isEmpty(vaid)) {
            synchronized (lockVAID) {
                VAID = vaid;
                // sp
                PrefsUtil.putString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_VAID, vaid);
            }
        }
    }

    /**
     * Same load-once pattern as getOAID, using the AAID key and lockAAID.
     */
    public static String getAAID() {
        if (!TextUtils.isEmpty(AAID)) {
            return AAID;
        } else {
            String dt = PrefsUtil.getString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_AAID);
            if (checkSpValue(dt) && TextUtils.isEmpty(AAID)) {
                synchronized (lockAAID) { // 竞争防护
                    if (TextUtils.isEmpty(AAID)) {
                        AAID = dt;
                    }
                }
            }
        }
        return AAID;
    }

    /**
     * Same as setOAID for AAID, with both copies written under lockAAID.
     */
    public static void setAAID(String aaid) {
        if (!TextUtils.isEmpty(aaid)) {
            synchronized (lockAAID) {
                AAID = aaid;
                // sp
                PrefsUtil.putString(NeteaseAdApp.getContext(), "cn.com.mma.mobile.tracking.other", SP_KEY_AAID, aaid);
            }
        }
    }

    /**
     * Finds the interface named "wlan0" and formats its hardware address as upper-case hex pairs
     * joined by colons. The bytes {0x1A,0x2B,0x3C,0x4D,0x5E,0x6F} give "1A:2B:3C:4D:5E:6F", and
     * %02X prints a negative byte as its unsigned value, so (byte)0xF0 gives "F0". An interface
     * with no address is skipped and the scan continues; "" is returned when none qualifies or
     * when enumeration throws.
     */
    private static String getWlanAddress() {
        String wlanMacAddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (TextUtils.equals(networkInterface.getName(), "wlan0")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    byte[] address = networkInterface.getHardwareAddress();
                    if (address == null || address.length == 0) {
                        continue;
                    }
                    for (byte b : address) {
                        stringBuilder.append(String.format("%02X:", b));
                    }
                    // Removes the trailing colon left by the last append.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (SocketException e) {
            // ignore exception
        }
        return "";
    }

    /**
     * Set from TelephonyManager.getDeviceId in setNetworkConnectivity; it keeps its previous
     * value, null at first, when that call throws SecurityException.
     */
    @Deprecated
    private String deviceIdLegacy;

    /**
     * mac地址，无设备id时使用
     */
    private String macAddress;

    /**
     * Falls back to macAddress when the device ID is empty. Both are null until
     * setNetworkConnectivity has run, and macAddress is filled only when the device ID was empty.
     */
    public String getDeviceIdLegacy() {
        if (Tools.isEmpty(deviceIdLegacy)) {
            return macAddress;
        } else {
            return deviceIdLegacy;
        }
    }

    //网络状态:0 wifi，1 非wifi
    private int networkState;
    /**
     * Starts as an empty APN, and setApn refuses null, so isWapApn can call into apn without a
     * null check.
     */
    private APN apn = new APN();

    public int getNetworkState() {
        return networkState;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    /**
     * The int field defaults to 0, which equals NETWORK_TYPE_WIFI, so a fresh instance reports
     * wifi until setNetworkConnectivity or setNetworkState records otherwise.
     */
    public boolean isWifiConnected() {
        return networkState == NETWORK_TYPE_WIFI;
    }


    /**
     * Can report a WAP-style connection only off wifi. With no APN type recorded, it is true when
     * a proxy server with a non-empty address was stored. Otherwise it is true when the type text
     * contains "wap".
     */
    public boolean isWapApn() {
        if (!isWifiConnected()) {
            if (Tools.isEmpty(apn.getApnType())) {
                Server server = apn.getProxyServer();
                return server != null && !Tools.isEmpty(server.getAddress());
            } else if (apn.getApnType().contains("wap")) {
                return true;
            }
        }
        return false;
    }

    public APN getApn() {
        return apn;
    }

    public void setApn(APN apn) {
        if (apn != null) {
            this.apn = apn;
        }
    }

    /**
     * Must run before isWifiConnected, isWapApn and getDeviceIdLegacy give device-specific
     * answers. Reads the device ID, falling back to getMacAddress when it is empty. Records wifi
     * when the wifi network is connected or still connecting, and mobile otherwise. Then it loads
     * the preferred APN row into apn.
     */
    public void setNetworkConnectivity(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                deviceIdLegacy = tm.getDeviceId();
            } catch (SecurityException e) {
            }
        }
        if (Tools.isEmpty(deviceIdLegacy)) {
            macAddress = getMacAddress();
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (aNetwork != null && (aNetwork.getState() == NetworkInfo.State.CONNECTED || aNetwork.getState() == NetworkInfo.State.CONNECTING)) {
            networkState = NETWORK_TYPE_WIFI;
        } else {
            networkState = NETWORK_TYPE_MOBILE;
        }
        Cursor cr = null;
        try {
            // Any exception from this query or the row reads is swallowed and leaves apn with
            // whatever was set so far; the finally block closes the cursor in every case.
            cr = context.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"), new String[]{"name", "apn", "proxy ", "port"}, "current=1", null, null);
            if (cr != null) {
                int count = cr.getCount();
                // Positioning on the first row before the loop lets each pass read the current row
                // and then advance. With a count of 0 the body never runs, and with several rows
                // each one overwrites apn, so the last row remains.
                cr.moveToFirst();
                for (int i = 0; i < count; ++i) {
                    apn.setName(cr.getString(0));
                    apn.setApnType(cr.getString(1));
                    String proxy = cr.getString(2);
                    String port = cr.getString(3);
                    apn.setProxyServer(new Server(proxy, port));
                    cr.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
    }
}

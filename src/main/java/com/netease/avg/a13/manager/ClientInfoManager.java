/*
 * Collects device, network, display and app-version details for reporting, most of them
 * URL-encoded with UTF-8 so they can sit inside a key=value string. init copies the screen size
 * and version name from an Activity into static fields. getClientInfo later reads those fields,
 * the other getters and the id from getDevice to build one semicolon-separated record. getDevice
 * also judges whether the id is usable, may create and persist a substitute id in
 * NTAvg.sFixDeviceId, and sends one-time diagnostic logs. Each getter catches its own exceptions
 * and falls back to a fixed default instead of throwing.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.ntunisdk.base.SdkMgr;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class ClientInfoManager {
    /**
     * Screen width and height in pixels. They stay 0 until init runs, and getScreenSize returns an
     * empty string while either is still 0.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Version name of the installed package once init succeeds. It keeps this default if init is
     * never called or the package lookup fails.
     */
    public static String mVersionCode = "1.0.00.0";
    /**
     * Set by getDevice the first time it sees a bad id, so that block of diagnostic logs is sent
     * at most once per process. The fallback-path log in getDevice checks this flag but does not
     * set it.
     */
    public static boolean sHadLog;
    /**
     * Caches the ANDROID_ID setting read by getDevice's fallback path. Once it is non-empty, that
     * path does not read the setting again.
     */
    public static String ANDROID_ID = "";

    /**
     * Holder idiom: the instance is created when getInstance first touches this class. Every
     * member of ClientInfoManager is static, so the instance carries no state of its own.
     */
    public static class SingletonHolder {
        private static ClientInfoManager sInstance = new ClientInfoManager();

        private SingletonHolder() {
        }
    }

    private ClientInfoManager() {
    }

    public static ClientInfoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Must run before getClientInfo so the size and version fields hold real values. A missing
     * package leaves mVersionCode at its previous value.
     */
    public static void init(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        PackageManager pm = activity.getPackageManager();
        try {
            mVersionCode = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Builds key=value pairs joined by ';' with no trailing separator, e.g.
     * device_model=...;network=...;...;sdk_version=... . fixed_device_id is added only when the id
     * from getDevice is bad and NTAvg.sFixDeviceId is not. total_storage and available_storage are
     * added only when crash is 1. Any exception stops the appending and returns what was built so
     * far, so a record can be cut short. The memory values come from CommonUtil using
     * AppConfig.sActivity.
     */
    public static String getClientInfo(int crash) {
        StringBuilder mClientInfoBuffer = new StringBuilder("");
        try {
            // Fetched first because the id is both written under tid and used again for the
            // fixed_device_id check further down.
            String deviceId = getDevice(true);
            mClientInfoBuffer.append("device_model");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(getDeModel());
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("network");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(getNetWork());
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("isp");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(getIsp());
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("tid");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(deviceId);
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("device_height");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(mHeight);
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("device_width");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(mWidth);
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("os_name");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append("android");
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("os_version");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(getSysVersion());
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("app_version");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(mVersionCode);
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("app_channel");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(AppConfig.APP_CHANNEL);
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("available_memory");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(String.valueOf(CommonUtil.getAvailMemory(AppConfig.sActivity)));
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("active_memory");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(String.valueOf(CommonUtil.getUsedMemory(AppConfig.sActivity)));
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("app_used_memory");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(String.valueOf(CommonUtil.getAppMemory(AppConfig.sActivity)));
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("total_memory_size");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(String.valueOf(CommonUtil.getTotalRam()));
            mClientInfoBuffer.append(";");

            mClientInfoBuffer.append("sdk_version");
            mClientInfoBuffer.append("=");
            mClientInfoBuffer.append(mVersionCode);

            if (NTAvg.isBadDeviceId(deviceId) && !NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
                mClientInfoBuffer.append(";");

                mClientInfoBuffer.append("fixed_device_id");
                mClientInfoBuffer.append("=");
                mClientInfoBuffer.append(NTAvg.sFixDeviceId);
            }

            if (crash == 1) {
                mClientInfoBuffer.append(";");

                mClientInfoBuffer.append("total_storage");
                mClientInfoBuffer.append("=");
                mClientInfoBuffer.append(com.netease.avg.sdk.manager.ClientInfoManager.totalStorage);

                mClientInfoBuffer.append(";");

                mClientInfoBuffer.append("available_storage");
                mClientInfoBuffer.append("=");
                mClientInfoBuffer.append(com.netease.avg.sdk.manager.ClientInfoManager.availableStorage);
            }

        } catch (Exception e) {
        }
        return mClientInfoBuffer.toString();
    }

    /**
     * URL-encodes Build.MODEL so spaces and symbols cannot break the ';' and '=' layout of
     * getClientInfo. Returns "unknown" if encoding throws.
     */
    public static String getDeModel() {
        String model = "unknown";
        try {
            model = URLEncoder.encode(Build.MODEL, "utf-8");
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * Same encoding and fallback as getDeModel, applied to Build.PRODUCT.
     */
    public static String getDeModel1() {
        String model = "unknown";
        try {
            model = URLEncoder.encode(Build.PRODUCT, "utf-8");
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * Same encoding and fallback as getDeModel, applied to Build.MANUFACTURER.
     */
    public static String getDeModel11() {
        String model = "unknown";
        try {
            model = URLEncoder.encode(Build.MANUFACTURER, "utf-8");
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * URL-encoded base version reported by SdkMgr, or "unknown" if the call or the encoding
     * throws.
     */
    public static String getSdkVersion() {
        String sdkVersion = "unknown";
        try {
            sdkVersion = URLEncoder.encode(SdkMgr.getBaseVersion(), "utf-8");
        } catch (Exception e) {
        }
        return sdkVersion;
    }

    public static String getSysVersion() {
        String version = "unknown";
        try {
            version = URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8");
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Scans /proc/cpuinfo for the first line starting with "hardware" in any letter case and
     * returns the trimmed text after its first colon, e.g. "Hardware\t: ABC123" gives "ABC123". A
     * matching line with nothing after the colon is skipped and the scan goes on. If no value is
     * found or the file cannot be read, it falls back to Build.HARDWARE, then to an empty string.
     */
    public static String getCpuModel() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                if (lower.startsWith("hardware")) {
                    int idx = line.indexOf(':');
                    if (idx >= 0) {
                        String v = line.substring(idx + 1).trim();
                        if (!v.isEmpty()) return v;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // The reader is closed on every path, including the early return from inside the loop.
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
            }
        }
        try {
            String hardware = Build.HARDWARE;
            if (hardware != null && !hardware.isEmpty()) return hardware;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * URL-encoded status from the app's own NetWorkUtils, not the SDK NetWorkUtils that getIsp
     * uses.
     */
    public static String getNetWork() {
        String net = "unknown";
        try {
            net = URLEncoder.encode(com.netease.avg.a13.util.NetWorkUtils.getNetWorkStatus(), "utf-8");
        } catch (Exception e) {
        }
        return net;
    }

    /**
     * URL-encoded operator name from the SDK NetWorkUtils. Gives "unknown" if the call throws or
     * the name is null, since URLEncoder.encode rejects null.
     */
    public static String getIsp() {
        String isp = "unknown";
        try {
            isp = URLEncoder.encode(NetWorkUtils.getOperator(), "utf-8");
        } catch (Exception e) {
        }
        return isp;
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF)
                + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Divides CommonUtil.getTotalRam by 1024 and prints it with one decimal and a GB suffix, e.g.
     * 3072 becomes "3.0GB". A total of 0 or less gives an empty string. The number format follows
     * the default locale.
     */
    public static String getMemGB() {
        String memGB = "";
        try {
            int mRam = CommonUtil.getTotalRam();
            if (mRam > 0) {
                memGB = String.format("%.1f", Double.valueOf(mRam / 1024.0)) + "GB";
            }
        } catch (Exception e) {
        }
        return memGB;
    }

    public static String getScreenSize() {
        String size = "";
        try {
            if (mWidth > 0 && mHeight > 0) {
                size = mWidth + "x" + mHeight;
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Manufacturer and model joined by a space and left unencoded, unlike the getDeModel values.
     */
    public static String getManu() {
        String manu = "";
        try {
            manu = Build.MANUFACTURER + " " + Build.MODEL;
        } catch (Exception e) {
        }
        return manu;
    }

    /**
     * Returns the IPv4 address as text, or "fail" when there is no connected active network, the
     * network is neither mobile nor Wi-Fi, or anything throws.
     */
    public static String getIPAddress(Context context) {
        String ip = "fail";
        try {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "fail";
            }
            // On mobile data every interface is scanned, and the last non-loopback IPv4 address
            // found wins because the loop keeps overwriting ip.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                ip = inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException ex) {
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi the address comes from WifiInfo as a packed int, decoded by
                // intIP2StringIP.
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                ip = intIP2StringIP(ipAddress);
            }
        } catch (Exception e) {
        }
        // An empty host address is folded into "fail" so callers test only one failure value.
        if (TextUtils.isEmpty(ip)) {
            ip = "fail";
        }

        return ip;
    }

    /**
     * Returns the URL-encoded id from DeviceUtils, or on failure the cached ANDROID_ID value or
     * "Unknown". It may also set NTAvg.sFixDeviceId to a persisted substitute id and send
     * diagnostic logs. The returned value is never replaced by the substitute; getClientInfo
     * reports that one separately.
     */
    public static String getDevice(boolean fixed) {
        String deviceId;
        try {
            deviceId = URLEncoder.encode(DeviceUtils.getDeId(fixed), "utf-8");
        } catch (Exception e) {
            // Fallback path: reads the ANDROID_ID setting once, then logs the UDID property, that
            // value and the exception text. WIFIMac stays empty when ANDROID_ID was already
            // cached.
            String WIFIMac = "";
            try {
                if (TextUtils.isEmpty(ANDROID_ID) && AppConfig.sActivity != null) {
                    try {
                        ANDROID_ID = Settings.System.getString(AppConfig.sActivity.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } catch (Exception ee) {
                    }
                    WIFIMac = SdkMgr.getInst().getPropStr("UDID", "");
                }
                if (!sHadLog) {
                    A13SdkLogManager.getInstance().openLog(0, 512323, WIFIMac
                            + "_" + ANDROID_ID + e.toString());
                }
            } catch (Exception ee) {
            }
            if (!TextUtils.isEmpty(ANDROID_ID)) {
                deviceId = ANDROID_ID;
            } else
                deviceId = "Unknown";
        }
        // The substitute is produced only while NTAvg.sFixDeviceId equals "do". After a successful
        // assignment below, it holds the encoded id, so later calls skip this block. A stored id
        // from PreferenceUtil is reused so the substitute survives restarts. Otherwise a new one
        // is made, e.g. UUID 1a2b-3c... becomes avg_fix_id_1a2b_3c..., and saved.
        if (NTAvg.isBadDeviceId(deviceId) && "do".equals(NTAvg.sFixDeviceId)) {
            String fixDeviceId = PreferenceUtil.getFixDeviceId();
            if (TextUtils.isEmpty(fixDeviceId)) {
                String uuid = UUID.randomUUID().toString().trim().replaceAll("-", "_");
                fixDeviceId = "avg_fix_id_" + uuid;
                PreferenceUtil.setFixDeviceId(fixDeviceId);
            }
            if (!TextUtils.isEmpty(fixDeviceId)) {
                try {
                    NTAvg.sFixDeviceId = URLEncoder.encode(fixDeviceId, "utf-8");
                } catch (Exception ee) {
                }
            }
        }
        // For logging, an id that is empty or shorter than 10 characters counts as bad, e.g.
        // "Unknown" with 7 characters. This test is separate from NTAvg.isBadDeviceId used above.
        boolean bad = TextUtils.isEmpty(deviceId);
        if (!bad && deviceId.length() < 10) {
            bad = true;
        }
        // sHadLog is set before logging so the logs below go out once per process. The ANDROID_ID
        // setting is read again here rather than taken from the cache field.
        if (bad && !sHadLog) {
            sHadLog = true;
            A13SdkLogManager.getInstance().openLog(0, 512328, deviceId + " " + NTAvg.sFixDeviceId);
            String android_id = "";
            try {
                android_id = Settings.System.getString(AppConfig.sActivity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e1) {
                L.error("1.2.91", "1.2.9" + e1.toString());
            }
            String udid = SdkMgr.getInst().getPropStr("UDID", "");
            A13SdkLogManager.getInstance().openLog(0, 512328, android_id + "_" + udid);
        }
        return deviceId;
    }
}

/*
 * Collects device, network, screen, app and memory facts into static fields and encoded strings
 * for requests. init stores the activity, the screen size and the app version name, which
 * getClientInfo later reads, so init should run first; before that the size reads 0 by 0 and the
 * version keeps its default. Each getter URL-encodes one value as UTF-8 and falls back to
 * "unknown" on any exception. getClientInfo joins those values into one key=value string split by
 * semicolons. The storage and IP helpers stand apart and read system services and network
 * interfaces directly.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Display;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;

/**
 * All members are static, so the single instance from getInstance carries no state of its own.
 */
public class ClientInfoManager {

    /**
     * Screen width and height in pixels, set by init from the default display.
     */
    public static int mWidth, mHeight;
    /**
     * App version name; init replaces it with the package's versionName, and it keeps this value
     * if the package lookup fails.
     */
    public static String mVersionCode = "1.0.00.0";

    /**
     * Activity stored by init and passed to the memory helpers in getClientInfo; it stays null
     * until init runs.
     */
    public static Activity sActivity;

    private ClientInfoManager() {
    }

    public static ClientInfoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * A null NTAvg.sImei makes encode throw, so the result is then "unknown".
     */
    public static String getImei() {
        String result = "unknown";
        try {
            result = java.net.URLEncoder.encode(NTAvg.sImei, "utf-8");
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Output looks like device_model=...;network=...;...;sdk_version=..., with tid holding the
     * salted MD5 of the device id. Any exception stops the building and returns what was appended
     * so far, which may be an empty string.
     */
    public static String getClientInfo() {
        StringBuilder sbf = new StringBuilder("");
        try {
            // Computed once up front because the fixed_device_id check at the end tests this same
            // hashed value.
            String device = getDevice(true);
            sbf.append("device_model=");
            sbf.append(getDeModel());
            sbf.append(";");
            sbf.append("network=");
            sbf.append(getNetWork());
            sbf.append(";");
            sbf.append("isp=");
            sbf.append(getIsp());
            sbf.append(";");
            sbf.append("tid=");
            sbf.append(device);
            sbf.append(";");
            sbf.append("device_height=");
            sbf.append(mHeight);
            sbf.append(";");
            sbf.append("device_width=");
            sbf.append(mWidth);
            sbf.append(";");
            sbf.append("os_name=");
            sbf.append("android");
            sbf.append(";");
            sbf.append("os_version=");
            sbf.append(getSysVersion());
            sbf.append(";");
            sbf.append("app_version=");
            sbf.append(mVersionCode);
            sbf.append(";");
            sbf.append("app_channel=");
            sbf.append(NTAvg.mAppChannel);
            sbf.append(";");
            sbf.append("available_memory=");
            sbf.append(String.valueOf(CommonUtil.getAvailMemory(sActivity)));
            sbf.append(";");
            sbf.append("active_memory=");
            sbf.append(String.valueOf(CommonUtil.getUsedMemory(sActivity)));

            sbf.append(";");
            sbf.append("app_used_memory=");
            sbf.append(String.valueOf(CommonUtil.getAppMemory(sActivity)));
            sbf.append(";");
            sbf.append("total_memory_size=");
            sbf.append(String.valueOf(CommonUtil.getTotalRam()));

            sbf.append(";");
            sbf.append("sdk_version=");
            sbf.append(NTAvg.mVersionCode);

            // The fixed id is sent only when the hashed id counts as bad by NTAvg.isBadDeviceId
            // and the fixed id does not.
            if(NTAvg.isBadDeviceId(device) && !NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
                sbf.append(";");
                sbf.append("fixed_device_id=");
                sbf.append(NTAvg.sFixDeviceId);
            }
        } catch (Exception e) {

        }

        return sbf.toString();
    }

    public static String getDeModel() {
        String result = "unknown";
        try {
            result = java.net.URLEncoder.encode(android.os.Build.MODEL, "utf-8");
        } catch (Exception e) {

        }

        return result;
    }

    public static String getSysVersion() {
        String result = "unknown";
        try {
            result = java.net.URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
        } catch (Exception e) {

        }
        return result;
    }

    public static String getNetWork() {
        String result = "unknown";
        try {
            result = java.net.URLEncoder.encode(NetWorkUtils.getNetWorkStatus(), "utf-8");
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * With isNeedMd5 true, the id is joined with NTAvg.DeviceSalt and hashed before encoding.
     * Otherwise the raw id is encoded, and a null id there leaves "unknown".
     */
    public static String getDevice(boolean isNeedMd5) {
        String result = "unknown";
        try {
            if (isNeedMd5) {
                result = java.net.URLEncoder.encode(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt), "utf-8");
            } else {
                result = java.net.URLEncoder.encode(NTAvg.sDeviceId, "utf-8");
            }

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns the lowercase hex of the MD5 digest, two characters per byte and so 32 in all; if
     * the digest cannot be made, the input comes back unchanged.
     */
    private static String md5Hex(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on it.
            byte[] bs = md5.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                int x = b & 0xff;
                String str = Integer.toHexString(x);
                // Pads single-digit values: byte 0x0A gives "a", which is written as "0a".
                if (str.length() < 2) {
                    sb.append('0');
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (Exception e) {
            return src;
        }
    }

    public static String getIsp() {
        String result = "unknown";
        try {
            result = java.net.URLEncoder.encode(NetWorkUtils.getOperator(), "utf-8");
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Sizes in megabytes, filled by getTotalStorage; they keep their old values when storage is
     * not mounted or a call throws.
     */
    public static long totalStorage;
    public static long availableStorage;

    /**
     * Reads the external storage root with StatFs and stores total and free space in the static
     * fields above.
     */
    public static String getTotalStorage() {
        try {
            File sdcardRoot = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardRoot.getPath());
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);

            if (sdCardExist) {
                // The cast makes the product long before multiplying, so a large card cannot
                // overflow int: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, and
                // dividing twice by 1024 gives 3906 MB.
                totalStorage = (long) sf.getBlockCount() * sf.getBlockSize() / 1024 / 1024;

                availableStorage = (long) sf.getAvailableBlocks() * sf.getBlockSize() / 1024 / 1024;
            }
        } catch (Exception e) {

        }
        return "unknown";
    }

    /**
     * Must be given a live activity before getClientInfo runs, so that size, version and activity
     * are set; a null activity throws at getWindowManager.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        PackageManager pm = activity.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Returns the device's IPv4 address as text. It returns "fail" when there is no connected
     * network, when the network type is neither mobile nor Wi-Fi, or when any step throws.
     */
    public static String getIPAddress(Context context) {
        String ip = "fail";
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                    try {
                        // Scans every interface and keeps the last non-loopback IPv4 address it
                        // meets, so when there are several, the later one wins.
                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                            NetworkInterface intf = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                    .hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                    ip = inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // keep the address found so far
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                    WifiManager wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // Wi-Fi reports the address as an int with the first octet in the low byte,
                    // which intIP2StringIP unpacks.
                    ip = intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4地址
                }
            } else {
                //当前无网络连接
                ip = "fail";
            }
        } catch (Exception e) {
            ip = "fail";
        }
        // Keeps the result from ever being empty: a null or empty address becomes "fail".
        if (TextUtils.isEmpty(ip)) {
            return "fail";
        } else {
            return ip;
        }
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }


    /**
     * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
     */
    public static class SingletonHolder {
        private static ClientInfoManager sInstance = new ClientInfoManager();

        private SingletonHolder() {
        }
    }
}

/*
 * Resolves a device identifier and the IMEI once and keeps them in static fields, so later calls
 * reuse the cached value instead of asking the SDK again. The identifier comes from the SDK
 * manager's "UDID" property, then from AppTokenUtil's unique id, and finally the literal "fail".
 * getDeId can salt the identifier with NTAvg.DeviceSalt and hash it through md5Hex and toMD5.
 * getShareSession builds on the unsalted id, while OAID is only stored and handed back.
 */
package com.netease.avg.a13.util;

import android.text.TextUtils;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.sdk.NTAvg;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {
    public static String UDID = "";
    public static String IMEI = "";
    public static String OAID = "";

    public static String getDeId(boolean needToMD5) {
        if (!TextUtils.isEmpty(UDID)) {
            return needToMD5 ? md5Hex(UDID + NTAvg.DeviceSalt) : UDID;
        }
        try {
            UDID = SdkMgr.getInst().getPropStr("UDID", "");
        } catch (Exception e) {
            L.error("1.2.91", "_" + UDID + "_1.2.9" + e.toString());
        }
        if (!TextUtils.isEmpty(UDID)) {
            return needToMD5 ? md5Hex(UDID + NTAvg.DeviceSalt) : UDID;
        }
        // The fallback id is not cached, so every call made while no UDID is known reads
        // AppTokenUtil again.
        if (!TextUtils.isEmpty(AppTokenUtil.getUniId())) {
            return needToMD5 ? md5Hex(AppTokenUtil.getUniId() + NTAvg.DeviceSalt) : AppTokenUtil.getUniId();
        }
        // The "fail" sentinel is returned unhashed even when needToMD5 is true.
        return "fail";
    }

    public static String getIMEI() {
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }
        try {
            // Exceptions are ignored, and only a non-empty IMEI is reused by later calls.
            IMEI = UniSdkUtils.getMobileIMEI(AppConfig.sActivity);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }
        return "fail";
    }

    public static String getRealDeId() {
        if (!TextUtils.isEmpty(UDID)) {
            return UDID;
        }
        try {
            UDID = SdkMgr.getInst().getPropStr("UDID", "");
        } catch (Exception e) {
            L.error("1.2.91", "_" + UDID + "_1.2.9" + e.toString());
        }
        if (!TextUtils.isEmpty(UDID)) {
            return UDID;
        }
        if (!TextUtils.isEmpty(AppTokenUtil.getUniId())) {
            return AppTokenUtil.getUniId();
        }
        return "fail";
    }

    public static String md5Hex(String in) {
        String result = in;
        try {
            // If hashing throws, the input comes back unchanged, so a caller may receive the raw
            // unhashed string.
            result = toMD5(in);
        } catch (Exception e) {
        }
        return result;
    }

    public static String getShareSession() {
        // 这里分享session用当前时间戳保证不重复
        StringBuilder sb = new StringBuilder(String.valueOf(System.currentTimeMillis()));
        try {
            // getDeId never returns an empty string, so the timestamp-only value survives only if
            // that call throws; with no id at all the result starts with "fail".
            if (!TextUtils.isEmpty(DeviceUtils.getDeId(false))) {
                sb = new StringBuilder(DeviceUtils.getDeId(false));
                sb.append(System.currentTimeMillis());
                sb.append(Math.random());
            }
        } catch (Exception e) {
            // 出错时保证字符串不为空，避免程序崩溃
        }
        return sb.toString();
    }

    private static String toMD5(String algorithmString)
            throws NoSuchAlgorithmException {
        String result = "";
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] srcBytes = algorithmString.getBytes();
        final byte[] md5Bytes = md5.digest(srcBytes);
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0..255, and padding keeps two hex digits per
            // byte: 0x0a gives "0a" and -1 gives "ff", so 16 digest bytes become 32 lowercase
            // characters.
            int val = md5Bytes[i] & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        result = hexValue.toString();
        return result;
    }

    public static String getOAID() {
        return OAID;
    }

    public static void setOAID(String OAID) {
        DeviceUtils.OAID = OAID;
    }
}

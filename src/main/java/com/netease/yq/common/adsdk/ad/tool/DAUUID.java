/*
 * Builds a device identifier by joining the IMEI, ANDROID_ID, MAC address and model into one
 * string and hashing it with SHA. The IMEI is read only when READ_PHONE_STATE is granted, and is
 * empty otherwise. An ANDROID_ID that is null, or equal to the known fixed value, is replaced by
 * the empty string.
 */
package com.netease.yq.common.adsdk.ad.tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成不变的UUID
 * 
 */
public class DAUUID {
	/**
	 * 某些国产手机器返回的ANDROID_ID是不变的. 实质上也是空串..
	 */
	public static final String INVALID_ANDROID_ID = "9774d56d682e549c";

	public static String SHA(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			byte[] result = md.digest(s.getBytes("UTF-8"));
			// Signum 1 makes the digest a positive number. toString(16) drops leading zero digits,
			// so a digest starting with byte 0x0f yields text starting with "f", and the result
			// can be shorter than the full hex length.
			return new BigInteger(1, result).toString(16);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getIMEI(Context context) {
		PackageManager pm = context.getPackageManager();
		int perm = pm.checkPermission(Manifest.permission.READ_PHONE_STATE,
				context.getPackageName());
		// The permission is checked first, so the TelephonyManager is queried only when it is
		// allowed; otherwise the empty string is returned.
		if (perm == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		}
		return "";
	}

	public static String getUDID(Context context) {
		String imei = getIMEI(context);
		String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (null == androidId) {
			androidId = "";
		} else if (androidId.toLowerCase().equals(INVALID_ANDROID_ID)) {
			androidId = "";
		}
		String mac = DeviceInfo.getMacAddress();
		String model = getModel();
		// The four parts are joined with no separator before hashing. Any part that is null is
		// written as the text "null" by %s.
		return SHA(String.format("%s%s%s%s", imei, androidId, mac, model));
	}

	public static String getModel() {
		return Build.MODEL;
	}
}

/*
 * Collects device, app, locale, display and network details as plain strings or ints, and derives
 * a device identifier for reporting. IMEI, Android ID and UDID are each cached under their own key
 * in the "da_pref_config" preferences file, and each lookup reads that cache before querying the
 * system. getUDID is the main consumer: it combines getIMEI, getAndroidId, getMacAddr and
 * getModel, hashes the result with SHA, and then keeps it both in a static field and in
 * preferences, so later calls skip the lookups.
 */
package com.cydanex.mobidroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceInfo {

  /**
   * Process-wide cache for getUDID; once it holds a non-empty value, getUDID returns it without
   * reading preferences or hashing again.
   */
  private static String sUDID;

  /**
   * Returns "" when the package lookup throws NameNotFoundException; otherwise it returns the
   * manifest versionName, which can itself be null.
   */
  public static String getVersionName(@NonNull Context context) {
    PackageManager packageManager = context.getPackageManager();
    String version = "";
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      version = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return version;
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static String getOS() {
    return "Android";
  }

  /**
   * Returns a two-element array, width first: for example {1080, 1920}.
   */
  public static int[] getScreenSize(Context context) {
    Display display = ((WindowManager) context
      .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    int[] size = new int[2];
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    size[0] = displayMetrics.widthPixels;
    size[1] = displayMetrics.heightPixels;

    return size;
  }

  public static String getOSVersion() {
    // Joins getOS() and the release string with a space, for example "Android 10".
    return String.format("%s %s", new Object[]{getOS(), Build.VERSION.RELEASE});
  }

  public static String getSdkType() {
    return "nativeAndroid";
  }

  public static String getSdkVersion() {
    return "2.1.7";
  }

  public static String getADID() {
    return null;
  }

  /**
   * The language name is localized to the default locale, for example "English" when the default
   * locale is en_US.
   */
  public static String getLocaleLanguage() {
    return Locale.getDefault().getDisplayLanguage();
  }

  public static String getLoguageCountry() {
    return Locale.getDefault().getDisplayCountry();
  }

  /**
   * Preferences are checked first; only on a miss is the system value read and saved, and
   * saveAndroidID ignores an empty result, so an empty ID is fetched again on the next call.
   */
  public static String getAndroidId(Context context) {
    String string = resumeAndroidID(context);
    if (TextUtils.isEmpty(string)) {
      string =
        Settings.Secure.getString(context.getContentResolver(), "android_id");
      saveAndroidID(context, string);
    }
    return string;
  }

  public static String getCarrier(Context context) {
    TelephonyManager telephonyManager =
      (TelephonyManager) context.getSystemService("phone");
    return telephonyManager.getNetworkOperatorName();
  }

  /**
   * A zero result from checkPermission lets the lookup proceed; any other result, or any
   * exception, returns "" without touching preferences.
   */
  public static String getIMEI(Context context) {
    String IMEI = "";
    try {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) == 0) {
        IMEI = resumeIMME(context);
        if (TextUtils.isEmpty(IMEI)) {
          TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
          IMEI = telephonyManager.getDeviceId();
          saveIMME(context, IMEI);
        }
      }
    } catch (Exception e) {
      Log.w("DA_GETIMEI", "getIMEI: " + e.getMessage());
    }
    return IMEI;
  }

  /**
   * Wi-Fi is checked first, so a device with both Wi-Fi and cellular reports "wifi"; any exception
   * also falls through to "unreachable".
   */
  public static String getNetworkType(Context context) {
    try {
      ConnectivityManager connectivityManager =
        (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo networkInfo =
          connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
          return "wifi";
        }
      }
      TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (telephonyManager != null) {
        // Each listed telephony code maps to one label; any unlisted code, for example 0 or 20,
        // hits default and the method returns "unreachable".
        switch (telephonyManager.getNetworkType()) {
          case 1:
          case 2:
          case 4:
          case 7:
          case 11:
            return "2G";
          case 3:
          case 5:
          case 6:
          case 8:
          case 9:
          case 10:
          case 12:
          case 14:
          case 15:
            return "3G";
          case 13:
            return "4G";
          default:
            break;
        }
      }
    } catch (Exception e) {
      // Ignore.
    }
    return "unreachable";
  }

  /**
   * Estimates the diagonal in inches from pixels per inch: 1080/420 ≈ 2.57 and 1920/420 ≈ 4.57
   * give about 5.2, so "Phone"; 1600/160 = 10 and 2560/160 = 16 give about 18.9, which is above 9,
   * so "Tablet".
   */
  public static String getPlatform(Context context) {
    String str;
    DisplayMetrics displayMetrics =
      context.getResources().getDisplayMetrics();
    double width = displayMetrics.widthPixels / displayMetrics.xdpi;
    double height = displayMetrics.heightPixels / displayMetrics.ydpi;
    if (Math.sqrt(Math.pow(width, 2.0D) + Math.pow(height, 2.0D)) > 9.0D) {
      str = "Tablet";
      return str;
    }
    str = "Phone";
    return str;
  }

  public static String getResolution(Context context) {
    Display display =
      ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    // Formats width then height, for example "1080x1920".
    return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
  }

  /**
   * Looks in three places in order: the static field, then preferences, then a fresh hash of the
   * device values, which is saved to both.
   */
  public static String getUDID(Context context) {
    if (!TextUtils.isEmpty(sUDID)) {
      return sUDID;
    }
    sUDID = resumeUDID(context);
    if (!TextUtils.isEmpty(sUDID)) {
      return sUDID;
    }
    String imei = getIMEI(context);
    String androidId = getAndroidId(context);
    String model = DeviceInfo.getModel();

    // A missing or known-invalid Android ID contributes nothing to the hash.
    if (androidId == null || androidId.toLowerCase().equals("9774d56d682e549c")) {
      androidId = "";
    }
    // With no phone permission, imei is "", so for a null Android ID the input is just the fixed
    // getMacAddr string followed by the model.
    sUDID = SHA(imei + androidId + (getMacAddr(context) != null ? getMacAddr(context) : "") + model);

    saveUDID(context, sUDID);
    return sUDID;
  }

  /**
   * Returns "" only when no WifiInfo is available; getBSSID itself can still return null.
   */
  public static String getWifiBssid(Context context) {
    WifiInfo wifiInfo = getWifiInfo(context);
    String str;
    if (wifiInfo != null) {
      str = wifiInfo.getBSSID();
      return str;
    }
    str = "";
    return str;
  }

  public static WifiInfo getWifiInfo(Context context) {
    return ((WifiManager) context
      .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
  }

  public static String getWifiSsid(Context context) {
    WifiInfo wifiInfo = getWifiInfo(context);
    String str;
    if (wifiInfo != null) {
      str = wifiInfo.getSSID();
      return str;
    }
    str = "";
    return str;
  }

  public static final String INVALID_ANDROID_ID = "9774d56d682e549c";

  public static String getMacAddr(Context context) {
    // Returns the same fixed string on every call, so it adds an identical part to every UDID hash
    // input.
    return "02:00:00:00:00:00";
  }

  /**
   * The JDK maps "SHA" to SHA-1. BigInteger.toString(16) drops leading zero digits, so the hex
   * string can be shorter than 40 characters.
   */
  public static String SHA(String decript){
    try{
      MessageDigest digest = MessageDigest.getInstance("SHA");
      byte[] bytes= digest.digest(decript.getBytes("UTF-8"));
      BigInteger bi=new BigInteger(1,bytes);
      return bi.toString(16);
    }
    catch(NoSuchAlgorithmException e){
      throw new RuntimeException(e);
    }
    catch(UnsupportedEncodingException e){
      throw new RuntimeException(e);
    }
    catch(Exception e){
      throw new RuntimeException(e);
    }
  }

  private static void saveUDID(Context context, String value) {
    getSharedPreferences(context).edit().putString("da_pref_udid",
      value)
      .apply();
  }

  /**
   * Defaults to "", so a missing key and an empty stored value look the same to the
   * TextUtils.isEmpty checks in callers.
   */
  private static String resumeUDID(Context context) {
    return getSharedPreferences(context).getString("da_pref_udid", "");
  }

  private static void saveIMME(Context context, String value) {
    getSharedPreferences(context).edit().putString("da_pref_imme",
      value)
      .apply();
  }

  private static String resumeIMME(Context context) {
    return getSharedPreferences(context).getString("da_pref_imme", "");
  }

  private static void saveAndroidID(Context context, String id) {
    if (!TextUtils.isEmpty(id)) {
      getSharedPreferences(context).edit().putString("da_pref_androidid", id).apply();
    }
  }

  private static String resumeAndroidID(Context context) {
    return getSharedPreferences(context).getString("da_pref_androidid", "");
  }

  /**
   * Every cached value shares this one file and is opened with MODE_MULTI_PROCESS.
   */
  private static SharedPreferences getSharedPreferences(Context context) {
    return context.getSharedPreferences("da_pref_config", Context.MODE_MULTI_PROCESS);
  }
}

/*
 * Reports the device's network state from the ConnectivityManager's active network: whether it is
 * connected, whether it is Wi-Fi, which carrier APN it uses and which radio generation.
 * getCurrentNetType turns the APN or type name into a byte code, stores it in the public
 * curNetworkType, and the carrier predicates test pairs of those codes. getFeedbackNetworkInfo
 * combines isNetworkAvailable, the carrier predicates and getFeedbackNetworkStandard into a
 * "type/standard" string. Many methods catch exceptions and return a default such as false, 0,
 * "nomatch" or "NULL" instead of throwing.
 */
package com.netease.yq.common.webview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YQNetworkUtil {
  public static final String TAG = "NetworkUtil";
  private static final String CONNECT_TYPE_WIFI = "wifi";
  private static final String CONNECT_TYPE_CTNET = "ctnet";
  private static final String CONNECT_TYPE_CTWAP = "ctwap";
  private static final String CONNECT_TYPE_CMNET = "cmnet";
  private static final String CONNECT_TYPE_CMWAP = "cmwap";
  private static final String CONNECT_TYPE_UNIWAP = "uniwap";
  private static final String CONNECT_TYPE_UNINET = "uninet";
  private static final String CONNECT_TYPE_UNI3GWAP = "3gwap";
  private static final String CONNECT_TYPE_UNI3GNET = "3gnet";
  private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
  /**
   * Codes returned by getCurrentNetType; the predicates group them in pairs, 2/3 for "China
   * Telecom", 4/6 for "China Mobile" and 5/7 for "China Unicom" as labelled in
   * getFeedbackNetworkType.
   */
  public static final byte CURRENT_NETWORK_TYPE_NONE = 0;
  public static final byte CURRENT_NETWORK_TYPE_WIFI = 1;
  public static final byte CURRENT_NETWORK_TYPE_CTNET = 2;
  public static final byte CURRENT_NETWORK_TYPE_CTWAP = 3;
  public static final byte CURRENT_NETWORK_TYPE_CMWAP = 4;
  public static final byte CURRENT_NETWORK_TYPE_UNIWAP = 5;
  public static final byte CURRENT_NETWORK_TYPE_CMNET = 6;
  public static final byte CURRENT_NETWORK_TYPE_UNIET = 7;
  /**
   * Overwritten by every getCurrentNetType call, including with 0 when nothing matched; no locking
   * guards it.
   */
  public static byte curNetworkType = 0;
  /**
   * Classes returned by getNetworkTypeInMobile; Wi-Fi uses 10, not the next number.
   */
  public static final int NETWORK_CLASS_UNKNOWN = 0;
  public static final int NETWORK_CLASS_2_G = 1;
  public static final int NETWORK_CLASS_3_G = 2;
  public static final int NETWORK_CLASS_4_G = 3;
  public static final int NETWORK_CLASS_WIFI = 10;
  /**
   * Maps the NETWORK_CLASS codes to labels; filled in the static initializer at the end of the
   * class.
   */
  private static SparseArray<String> networkName = new SparseArray();

  private static NetworkInfo getActiveNetworkInfo(Context context) {
    try {
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null manager throws inside
      // the try, so this returns null.
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
      return cm.getActiveNetworkInfo();
    } catch (Exception e) {
      return null;
    }
  }

  @Deprecated
  public static boolean isNetworkAvailable(Context context) {
    // API 23 added getActiveNetwork and NetworkCapabilities, so older releases fall back to the
    // NetworkInfo check.
    return Build.VERSION.SDK_INT >= 23
            ? isNetworkConnectedWithCapabilities(context)
            : isNetworkAvailableOld(context);
  }

  private static boolean isNetworkAvailableOld(Context context) {
    boolean available = false;

    try {
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
      // A null active NetworkInfo means there is no default network, reported as not available.
      if(cm.getActiveNetworkInfo() == null) {
        return false;
      }

      return cm.getActiveNetworkInfo().isAvailable();
    } catch (Exception e) {
      // available is never changed, so any exception reports the network as unavailable.
      return available;
    }
  }

  @RequiresApi(
          api = 23
  )
  private static boolean isNetworkConnectedWithCapabilities(Context context) {
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      Network network = cm.getActiveNetwork();
      if (network == null) {
        return false;
      }

      NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
      if (capabilities == null) {
        return false;
      }

      boolean internet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      boolean validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      // internet和validated不同时为true时，用老的判断方式来做一个补充
      if (!(internet && validated) && !isNetworkAvailableOld(context)) {
        return false;
      }
      return true;
    } catch (SecurityException e) {
      // 没有权限时退回老的判断方式
      Log.d(TAG, "isNetworkConnectedWithCapabilities Exception: " + e.getMessage());
      // The old check also calls getActiveNetworkInfo; if that throws too, its own catch returns
      // false.
      return isNetworkAvailableOld(context);
    }
  }

  @Deprecated
  public static boolean isWifi(Context context) {
    try {
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
      NetworkInfo info = cm.getActiveNetworkInfo();
      // Type 1 is ConnectivityManager.TYPE_WIFI.
      if(info != null && info.getType() == 1) {
        return true;
      }
    } catch (Exception e) {
    }

    return false;
  }

  public static boolean is3G(Context context) {
    int netClass = getNetworkTypeInMobile(context);
    // Codes 2 and 3 are NETWORK_CLASS_3_G and NETWORK_CLASS_4_G, so an LTE connection also counts
    // here.
    return netClass == 2 || netClass == 3;
  }

  public static boolean isCmbNetwork(Context context) {
    // Each of these Context overloads queries the active network afresh; the byte overloads below
    // let a caller test one stored code against several carriers.
    byte networkType = getCurrentNetType(context);
    return networkType == 4 || networkType == 6;
  }

  public static boolean isCucNetwork(Context context) {
    byte networkType = getCurrentNetType(context);
    return networkType == 5 || networkType == 7;
  }

  public static boolean isCtcNetwork(Context context) {
    byte networkType = getCurrentNetType(context);
    return networkType == 3 || networkType == 2;
  }

  public static boolean isCmbNetwork(byte networkType) {
    return networkType == 4 || networkType == 6;
  }

  public static boolean isCtcNetwork(byte networkType) {
    return networkType == 3 || networkType == 2;
  }

  public static boolean isCucNetwork(byte networkType) {
    return networkType == 5 || networkType == 7;
  }

  public static byte getCurrentNetType(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    byte networkType = 0;
    if(info != null) {
      // The extra info is tried first; when empty, the type name is used, and when both are empty
      // the result stays 0.
      String connectedType = info.getExtraInfo();
      if(TextUtils.isEmpty(connectedType)) {
        connectedType = info.getTypeName();
      }

      if(!TextUtils.isEmpty(connectedType)) {
        // Lower-casing makes the substring tests case-insensitive; it uses the default locale.
        connectedType = connectedType.toLowerCase();
        // First match wins in this order, so a name containing both "ctnet" and "cmnet" gives 2.
        if(connectedType.indexOf("wifi") > -1) {
          networkType = 1;
        } else if(connectedType.indexOf("ctnet") > -1) {
          networkType = 2;
        } else if(connectedType.indexOf("ctwap") > -1) {
          networkType = 3;
        } else if(connectedType.indexOf("cmnet") > -1) {
          networkType = 6;
        } else if(connectedType.indexOf("cmwap") > -1) {
          networkType = 4;
        } else if(connectedType.indexOf("uniwap") <= -1 && connectedType.indexOf("3gwap") <= -1) {
          if(connectedType.indexOf("uninet") > -1 || connectedType.indexOf("3gnet") > -1) {
            networkType = 7;
          }
        } else {
          networkType = 5;
        }
      }
    }

    curNetworkType = networkType;
    return networkType;
  }

  public static String getApnType(Context context) {
    // Stays "nomatch" when the query returns no cursor, no rows, no "user" column, a null value or
    // no known prefix.
    String type = "nomatch";

    try {
      ContentResolver cr = context.getContentResolver();
      // Any exception thrown by the query or cursor is logged and "nomatch" is returned.
      Cursor c = cr.query(PREFERRED_APN_URI, (String[])null, (String)null, (String[])null, (String)null);
      if(c != null) {
        if(c.moveToFirst()) {
          // Only the first row's "user" column is read, and the prefix tests are case-sensitive,
          // unlike getCurrentNetType.
          int i = c.getColumnIndex("user");
          if(i >= 0) {
            String strTmp = c.getString(i);
            if(strTmp != null && strTmp.startsWith("ctnet")) {
              type = "ctnet";
            } else if(strTmp != null && strTmp.startsWith("ctwap")) {
              type = "ctwap";
            } else if(strTmp != null && strTmp.startsWith("cmwap")) {
              type = "cmwap";
            } else if(strTmp != null && strTmp.startsWith("cmnet")) {
              type = "cmnet";
            } else if(strTmp != null && strTmp.startsWith("uniwap")) {
              type = "uniwap";
            } else if(strTmp != null && strTmp.startsWith("uninet")) {
              type = "uninet";
            } else if(strTmp != null && strTmp.startsWith("3gwap")) {
              type = "3gwap";
            } else if(strTmp != null && strTmp.startsWith("3gnet")) {
              type = "3gnet";
            }
          }
        }

        c.close();
      }
    } catch (Exception e) {
      Log.d("NetworkUtil", "getApnType Exception， " + e.getMessage());
    }

    return type;
  }

  public static String getFeedbackNetworkInfo(Context context) {
    String str = "NULL";
    try {
      String type;
      String standard;
      // With no usable network the result is "Unknow/NULL" and the type and standard lookups are
      // skipped.
      if (!isNetworkAvailable(context)) {
        type = "Unknow";
        standard = "NULL";
      } else {
        type = getFeedbackNetworkType(context);
        standard = getFeedbackNetworkStandard(context);
      }
      // E.g. "China Mobile/4G" on LTE or "WiFi/NULL" on Wi-Fi; if anything throws, "NULL" is
      // returned.
      str = String.format("%s/%s", type, standard);
    } catch (Exception e) {
      Log.d(TAG, "getFeedbackNetworkInfo Exception: " + e.getMessage());
    }

    return str;
  }

  private static String getFeedbackNetworkType(Context context) {
    // Wi-Fi is tested first so APN names are not consulted on Wi-Fi; every predicate re-reads the
    // active network.
    if (isWifi(context)) {
      return "WiFi";
    }
    if (isCmbNetwork(context)) {
      return "China Mobile";
    }
    if (isCucNetwork(context)) {
      return "China Unicom";
    }
    if (isCtcNetwork(context)) {
      return "China Telecom";
    }
    return "Unknow";
  }

  public static String getFeedbackNetworkStandard(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      try {
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
          return NetworkStandard.STANDARD_NULL;
        }

        // Only mobile connections get a generation; Wi-Fi and other types report "NULL".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
          return NetworkStandard.STANDARD_NULL;
        }

        // Subtypes not listed, such as NETWORK_TYPE_UNKNOWN, leave the switch and end up at
        // "NULL".
        switch (info.getSubtype()) {
          case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
          case TelephonyManager.NETWORK_TYPE_CDMA: // 4
          case TelephonyManager.NETWORK_TYPE_EDGE: // 2
          case TelephonyManager.NETWORK_TYPE_GSM: // 16
          case TelephonyManager.NETWORK_TYPE_GPRS: // 1
          case TelephonyManager.NETWORK_TYPE_IDEN: // 11
            return NetworkStandard.STANDARD_2G;
          case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
          case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
          case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
          case TelephonyManager.NETWORK_TYPE_HSPA: // 10
          case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
          case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
          case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 17
          case TelephonyManager.NETWORK_TYPE_UMTS: // 3
          case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
          case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
            return NetworkStandard.STANDARD_3G;
          case TelephonyManager.NETWORK_TYPE_LTE: // 13
          case TelephonyManager.NETWORK_TYPE_IWLAN: // 18
            return NetworkStandard.STANDARD_4G;
          // NETWORK_TYPE_NR is a compile-time constant, so its value is inlined and this case also
          // compiles into builds running on older releases.
          case TelephonyManager.NETWORK_TYPE_NR: // 20
            return NetworkStandard.STANDARD_5G;
        }
      } catch (Exception e) {
        Log.d(TAG, "getFeedbackNetworkStanddard Exception: " + e.getMessage());
      }
    }
    return NetworkStandard.STANDARD_NULL;
  }

  /**
   * Unlike getFeedbackNetworkStandard this has no try/catch, and it maps fewer subtypes: GSM,
   * TD_SCDMA, IWLAN and NR all give NETWORK_CLASS_UNKNOWN here.
   */
  public static int getNetworkTypeInMobile(Context context) {
    int netType = NETWORK_CLASS_UNKNOWN;
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      NetworkInfo networkInfo = cm.getActiveNetworkInfo();
      if (networkInfo != null) {
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // in mobile
          switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
            case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
            case TelephonyManager.NETWORK_TYPE_HSPA: // 10
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
              return NETWORK_CLASS_3_G;
            case TelephonyManager.NETWORK_TYPE_CDMA: // 4
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2
            case TelephonyManager.NETWORK_TYPE_GPRS: // 1
            case TelephonyManager.NETWORK_TYPE_IDEN: // 11
              return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
              return NETWORK_CLASS_4_G;
            default:
              netType = NETWORK_CLASS_UNKNOWN;
              break;
          }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          // in wifi
          netType = NETWORK_CLASS_WIFI;
        }
      }
    }
    return netType;
  }

  static {
    networkName.put(NETWORK_CLASS_UNKNOWN, "Unknown");
    networkName.put(NETWORK_CLASS_2_G, "2G");
    networkName.put(NETWORK_CLASS_3_G, "3G");
    networkName.put(NETWORK_CLASS_4_G, "4G");
    networkName.put(NETWORK_CLASS_WIFI, "Wifi");
  }

  /**
   * A source-retention StringDef whose constants are exactly the values getFeedbackNetworkStandard
   * returns; lint uses it to check Strings annotated with it.
   */
  @Retention(value = RetentionPolicy.SOURCE)
  @StringDef(value = {NetworkStandard.STANDARD_5G, NetworkStandard.STANDARD_4G, NetworkStandard.STANDARD_3G,
          NetworkStandard.STANDARD_2G, NetworkStandard.STANDARD_NULL})
  public @interface NetworkStandard{
    String STANDARD_5G = "5G";
    String STANDARD_4G = "4G";
    String STANDARD_3G = "3G";
    String STANDARD_2G = "2G";
    String STANDARD_NULL = "NULL";
  }
}

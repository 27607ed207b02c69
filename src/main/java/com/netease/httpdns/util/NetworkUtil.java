/*
 * Classifies the device's active connection into a network-type string and a 2G flag, kept in
 * volatile statics. syncNetworkType rewrites these statics, and getNetworkType and isWeakNetwork
 * read them. For mobile links it asks getOperator for the SIM operator, building keys such as
 * "wifi_unknown" or "mobile_unicom". Readers only ever see the last sync's result.
 */
package com.netease.httpdns.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.httpdns.log.DNSLog;

import java.util.Random;

public class NetworkUtil {

    public static final String OPERATOR_UNICOM = "unicom";

    public static final String OPERATOR_TELECOM = "telecom";

    public static final String OPERATOR_MOBILE = "mobile";

    public static final String OPERATOR_CELLPHONE = "mobile_cellphone";

    private static final String TAG = "NetworkUtil";

    public static final String NETWORK_TYPE_MOBILE_PREFIX = "mobile_";

    public static final String NETWORK_TYPE_WIFI_PREFIX = "wifi_";

    public static final String NETWORK_TYPE_NO_CONNECT = "";

    private static final String NETWORK_TYPE_OTHER = "other";

    private static final Random sRandomNetworkType = new Random();

    /**
     * Starts as the empty no-connection value, so isWeakNetwork reports true until the first sync.
     */
    private static volatile String strNetworkType = NETWORK_TYPE_NO_CONNECT;

    private static volatile boolean is2GNetwork = false;

    /**
     * Returns null for a null context, and "" when there is no TelephonyManager or getSimOperator
     * gives null. The listed codes map to the OPERATOR_ names and any other code comes back as is;
     * for example, "46001" gives "unicom".
     */
    public static String getOperator(Context context) {
        if (context == null) {
            return null;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = "";
            String imsi = null;
            if (telephonyManager != null) {
                imsi = telephonyManager.getSimOperator();
                if (imsi == null) {
                    return operator;
                }

                if (imsi.equals("46000") || imsi.equals("46002") || imsi.equals("46007")) {
                    operator = OPERATOR_MOBILE;
                } else if (imsi.equals("46001")) {
                    operator = OPERATOR_UNICOM;
                } else if (imsi.equals("46003")) {
                    operator = OPERATOR_TELECOM;
                } else {
                    operator = imsi;
                }
            }

            return operator;
        }
    }

    @SuppressLint("MissingPermission")
    public static void syncNetworkType(Context context) {
        DNSLog.i("[" + TAG + "] syncNetworkType");
        try {
            // The type is first set to a random number string. While the sync runs, or if it
            // throws, getNetworkType returns a value matching no real type, which isWeakNetwork
            // does not count as disconnected.
            strNetworkType = String.valueOf(sRandomNetworkType.nextInt());
            is2GNetwork = false;
            String type = NETWORK_TYPE_NO_CONNECT;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }

            // Only an available, connected network is classified; otherwise type stays "" and the
            // link counts as weak.
            if (info != null && info.isAvailable() && info.isConnected()) {
                // Type 1 becomes "wifi_unknown" and type 0 is treated as mobile. Any other type
                // leaves type as "", which isWeakNetwork treats like no connection.
                if (info.getType() == 1) {
                    type = NETWORK_TYPE_WIFI_PREFIX + "unknown";
                } else if (info.getType() == 0) {
                    // Falls back to "mobile_cellphone" when the operator is null or empty.
                    // Otherwise "46001" becomes "mobile_unicom", and an unlisted code becomes
                    // "mobile_" plus the raw code.
                    type = OPERATOR_CELLPHONE;
                    String operator = getOperator(context);
                    if (!TextUtils.isEmpty(operator)) {
                        type = NETWORK_TYPE_MOBILE_PREFIX + operator;
                    }
                    // Only the listed subtypes set the 2G flag; it was cleared at the start of the
                    // sync, so any other subtype leaves it false.
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            is2GNetwork = true;
                            break;
                    }
                }
            }
            strNetworkType = type;
        } catch (Throwable throwable) {
            S.LOG.e("[NetworkUtil]");
        }
    }

    public static String getNetworkType() {
        return strNetworkType;
    }

    /**
     * True on a 2G subtype or when the stored type is "". That covers no connection, types other
     * than wifi and mobile, and the time before the first sync.
     */
    public static boolean isWeakNetwork() {
        return is2GNetwork || TextUtils.equals(strNetworkType, NETWORK_TYPE_NO_CONNECT);
    }

}

/*
 * Tracks the device's current network as a type string: "wifi_" plus the SSID, "mobile_" plus the
 * SIM operator, "mobile_cellphone" when the operator is empty, or "" otherwise. syncNetworkType
 * reads the active connection and publishes the result in the static strNetworkType.
 * checkoutIfNetworkChange then records the previous and current types and, only on a change,
 * notifies listeners on one background thread, so they run in order and off the caller's thread. A
 * missing SSID schedules one delayed retry on the main thread, and that retry updates only the
 * static value.
 */
package com.netease.triton.modules.netmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.android.extension.func.NFunc1R;
import com.netease.triton.util.S;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetInformationManager {

    public static final String OPERATOR_CELLPHONE = "mobile_cellphone";

    public static final String NETWORK_TYPE_WIFI_PREFIX = "wifi_";

    public static final String NETWORK_TYPE_MOBILE_PREFIX = "mobile_";

    public static final String NETWORK_TYPE_NO_CONNECT = "";

    /**
     * Supplies the throwaway values written to strNetworkType while a sync is running.
     */
    private static final Random sRandomNetworkType = new Random();

    /**
     * Static and volatile, so it is shared by all instances, and writes from the sync and from the
     * main-thread retry are seen by readers on other threads.
     */
    private static volatile String strNetworkType = NETWORK_TYPE_NO_CONNECT;

    private Context context;

    /**
     * Together with currentNetworkType, written only by checkoutIfNetworkChange.
     */
    private String preNetworkType = NETWORK_TYPE_NO_CONNECT;

    private String currentNetworkType = NETWORK_TYPE_NO_CONNECT;

    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating.
     */
    private List<NetStatusChangeListener> netStatusChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * Each Runnable captures the status it was built with, so a queued notification delivers that
     * value even if later syncs have changed the fields.
     */
    private NFunc1R<String, Runnable> notifyNetStatusChangeRunnable = new NFunc1R<String, Runnable>() {
        @Override
        public Runnable call(final String status) {
            return new Runnable() {
                @Override
                public void run() {
                    for (NetStatusChangeListener listener : netStatusChangeListeners) {
                        listener.onNetStatusChangeChange(status);
                    }
                }
            };
        }
    };

    public NetInformationManager(Context context) {
        this.context = context;
    }

    private void checkoutIfNetworkChange(String networkType) {
        final String curNetworkType = currentNetworkType;

        // An unchanged type causes no field update and no notification, while a null type always
        // counts as a change.
        if (networkType != null && networkType.equals(curNetworkType)) {
            return;
        }

        currentNetworkType = networkType;

        if (S.LOG.showLog()) {
            S.LOG.i("[NetInformationManager]networkType : " + networkType + "  preNetworkType : " + curNetworkType);
        }

        // Shifts the old value back. For example, going from "" to "wifi_x" leaves pre at "" and
        // current at "wifi_x".
        preNetworkType = curNetworkType;
        currentNetworkType = networkType;

        // The single-thread executor delivers changes to listeners in the order they were
        // detected.
        singleThreadExecutor.execute(notifyNetStatusChangeRunnable.call(networkType));
    }

    private String getWifiSSID() {
        if (context == null) {
            return null;
        }

        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        if (wifiMgr != null) {
            try {
                info = wifiMgr.getConnectionInfo();
            } catch (Exception ignored) {
            }
        }
        // Returns null when there is no context, no manager or no info, or when getConnectionInfo
        // throws.
        return info == null ? null : info.getSSID();
    }

    public String getOperator() {
        if (context == null) {
            return null;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String operator = telephonyManager.getSimOperator();
            // A null operator and a missing TelephonyManager both become "", and only a missing
            // context gives null.
            return null == operator ? "" : operator;
        }
        return "";
    }

    /**
     * Returns the instance value last accepted as a change, which is updated only together with
     * listener notification.
     */
    public String getCurrentNetworkType() {
        return currentNetworkType;
    }

    /**
     * Returns the static value, which can hold a random placeholder in the middle of a sync, or an
     * SSID filled in later by the retry.
     */
    public String getNetworkType() {
        return strNetworkType;
    }

    public String getPreNetworkType() {
        return preNetworkType;
    }

    public void addNetStatusChangeListener(NetStatusChangeListener netStatusChangeListener) {
        netStatusChangeListeners.add(netStatusChangeListener);
    }

    public void removeNetStatusChangeListener(NetStatusChangeListener netStatusChangeListener) {
        netStatusChangeListeners.remove(netStatusChangeListener);
    }

    public void syncNetworkType() {
        String networkType;

        try {
            networkType = NETWORK_TYPE_NO_CONNECT; // 默认为无网络
            // While this sync runs, a retry posted by an earlier sync sees this value instead of
            // "wifi_unknown" and returns without writing.
            strNetworkType = String.valueOf(sRandomNetworkType.nextInt()); // 重置strNetworkType为临时的随机值
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }

            // Without an available and connected network, and also for connected types other than
            // Wi-Fi or mobile, the type stays "".
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // 当前连接的是WIFI, 获取SSID
                    String ssid = getWifiSSID();
                    if (TextUtils.isEmpty(ssid)) {
                        // 未获取到SSID，500ms后再取一次
                        networkType = NETWORK_TYPE_WIFI_PREFIX + "unknown";
                        // Fires once after 500 ms on the main looper, and acts only if
                        // strNetworkType is still "wifi_unknown", meaning no later sync replaced
                        // it. It neither changes currentNetworkType nor notifies listeners.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!(NETWORK_TYPE_WIFI_PREFIX + "unknown").equals(strNetworkType)) {
                                    return;
                                }
                                String str = getWifiSSID();
                                // A null SSID keeps "wifi_unknown", but an empty SSID gives just
                                // "wifi_".
                                if (str != null) {
                                    strNetworkType = NETWORK_TYPE_WIFI_PREFIX + str;
                                } else {
                                    strNetworkType = NETWORK_TYPE_WIFI_PREFIX + "unknown";
                                }
                            }
                        }, 500);
                    } else {
                        networkType = NETWORK_TYPE_WIFI_PREFIX + ssid;
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Fallback when the SIM operator is empty. For example, operator "12345" gives
                    // "mobile_12345".
                    networkType = OPERATOR_CELLPHONE;
                    // 当前连接的是蜂窝网络，获取运营商
                    String operator = getOperator();
                    if (!TextUtils.isEmpty(operator)) {
                        networkType = NETWORK_TYPE_MOBILE_PREFIX + operator;
                    }
                }
            }

            // 先更新strNetworkType，再通知网络状态变更
            strNetworkType = networkType;
            checkoutIfNetworkChange(strNetworkType);
        } catch (Throwable t) {
            // Any failure is only logged, so listeners hear nothing and strNetworkType may keep
            // the random placeholder.
            S.LOG.e("[NetInformationManager]syncNetworkType error: " + t.getMessage());
        }
    }
}

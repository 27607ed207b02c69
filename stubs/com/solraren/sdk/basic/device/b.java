// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.device.b (a shrunk name: the readers of the device values), only the members the app calls.
// Each reader asks Android for one value and gives "" (0 for the network) when it is not allowed or not there.
package com.solraren.sdk.basic.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.solraren.sdk.basic.util.BYUtil;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b {
    /** The apps the support list asks about; empty until the host adds some. */
    public static final List<a_2> SUP_LIST = Collections.synchronizedList(new ArrayList<a_2>());

    /** The Android id. */
    public static String a() {
        Context context = BYUtil.getCtx();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Adds the entry's name to out when its app is installed. */
    public static void b(a_2 item, JSONArray out) {
        Context context = BYUtil.getCtx();
        if (context == null || item == null || item.a == null) return;
        try {
            context.getPackageManager().getPackageInfo(item.a, 0);
            out.put(item.b != null ? item.b : item.a);
        } catch (PackageManager.NameNotFoundException ignore) {
            // not installed
        }
    }

    /** The boot id of the running system. */
    public static String c() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            if (line != null && line.trim().length() > 0) return line.trim();
        } catch (Exception ignore) {
            // fall back on the boot time
        }
        return String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
    }

    /** The mobile carrier's name. */
    public static String d() {
        Context context = BYUtil.getCtx();
        if (context == null) return "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The IMEI, where the app may read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String e() {
        Context context = BYUtil.getCtx();
        if (context == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address. */
    public static String g() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte part : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", part));
                }
                return sb.toString();
            }
        } catch (Throwable ignore) {
            // none
        }
        return "";
    }

    /** The network: 0 none or unknown, 1 Wi-Fi, 2 mobile, 3 Ethernet. */
    public static Integer h() {
        Context context = BYUtil.getCtx();
        if (context == null) return 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) return 0;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return 1;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return 2;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return 3;
        } catch (Throwable ignore) {
            // unknown
        }
        return 0;
    }

    /** The support list's entries. */
    public static List<a_2> i() {
        synchronized (SUP_LIST) {
            return new ArrayList<>(SUP_LIST);
        }
    }

    /** When the system was built (its last update), in seconds. */
    public static String j() {
        return Build.TIME > 0 ? String.valueOf(Build.TIME / 1000) : "";
    }

    /** The system WebView's user agent. */
    public static String k() {
        Context context = BYUtil.getCtx();
        try {
            if (context != null) return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignore) {
            // no WebView
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}

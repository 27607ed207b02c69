package com.netease.ntunisdk.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.SdkConfig;
import com.elravo.baseutil.z;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

@Keep
public class PrivacyInfoHelper {
    /**
     * The test is a suffix match, so "/proc/sys/kernel/random/boot_id" and any other path ending
     * in that segment returns "" without reading anything. A null filePath throws
     * NullPointerException at endsWith before any reflective call. Any other path goes, as the
     * only argument, to a static method found by class and method name, and its result is cast to
     * String.
     */
    @Keep
    public static String gdtGetBootId(String filePath) {
        // Reads of the kernel boot id are suppressed; other paths go to the original reader
        return filePath.endsWith("kernel/random/boot_id") ? "" : (String) ReflectUtil.invokeStatic("com.android.gdt.qone.y.a", "b", new Object[]{filePath});
    }

    /**
     * Returns an empty list, not null, when the engine or its config is missing, so callers can
     * iterate the result without a null check in those cases.
     */
    @Keep
    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        // A null engine is treated as not ready: no reflective call is made and the default is
        // returned at once.
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        // The config can be missing even when the engine exists; this second check gives the same
        // default.
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        // The last argument is a JVM method descriptor: "()" means no parameters, and the L...;
        // part names the NoahOuterSettings return type. The empty Object array matches those zero
        // parameters. Every forwarding method in this class repeats this exact call.
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        // The TelephonyManager is passed on as it is, and the raw List cast means element types
        // are not checked here.
        return (List) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getAllCellInfo", "(Landroid/telephony/TelephonyManager;)Ljava/util/List;");
    }

    /**
     * Unlike the identifier getters, which default to "", the Wi-Fi string getters return null
     * when the engine or config is missing.
     */
    @Keep
    public static String getBSSID(WifiInfo wifiInfo) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{wifiInfo}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getBSSID", "(Landroid/net/wifi/WifiInfo;)Ljava/lang/String;");
    }

    /**
     * Returns null as the default, so callers must handle a null location even on devices that
     * have one.
     */
    @Keep
    public static CellLocation getCellLocation(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (CellLocation) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getCellLocation", "(Landroid/telephony/TelephonyManager;)Landroid/telephony/CellLocation;");
    }

    /**
     * Same forwarding path as getAllCellInfo, with WifiManager as the forwarded argument and an
     * empty list as the default.
     */
    @Keep
    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager wifiManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{wifiManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getConfiguredNetworks", "(Landroid/net/wifi/WifiManager;)Ljava/util/List;");
    }

    /**
     * Defaults to null, so code that calls getSSID or getBSSID on the result must check for null
     * first.
     */
    @Keep
    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (WifiInfo) ReflectInvoker.call(outerSettings, new Object[]{wifiManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getConnectionInfo", "(Landroid/net/wifi/WifiManager;)Landroid/net/wifi/WifiInfo;");
    }

    /**
     * Single-argument form. The slot form below forwards to the same target name with an extra "I"
     * parameter, and invoke and nop choose between the two by whether an argument is present.
     */
    @Keep
    public static String getDeviceId(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getDeviceId", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Does not go through the outer settings. It returns the app-specific external files directory
     * of the application context rather than a shared storage root. getExternalFilesDir(null)
     * itself can return null when external storage is not available.
     */
    @Keep
    public static File getExternalStorageDirectory() {
        Context application = AdEngine.getApplication();
        if (application != null) {
            return application.getApplicationContext().getExternalFilesDir(null);
        }
        // With no application there is no context to ask, so the method logs at error level and
        // returns new File(""), an empty relative path, instead of null.
        RunLog.e("PrivacyInfoHelper", "getExternalStorageDirectory, application is null");
        return new File("");
    }

    /**
     * "[B" in the descriptor is a byte array return type, so the result is cast to byte[]. The
     * default is null.
     */
    @Keep
    public static byte[] getHardwareAddress(NetworkInterface networkInterface) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (byte[]) ReflectInvoker.call(outerSettings, new Object[]{networkInterface}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getHardwareAddress", "(Ljava/net/NetworkInterface;)[B");
    }

    /**
     * getHostName may do a reverse name lookup before isHostValid is asked. The numeric address
     * text is returned only when that check passes, and "" otherwise. A null inetAddress throws
     * NullPointerException.
     */
    @Keep
    public static String getHostAddress(InetAddress inetAddress) {
        return AdThreadUtil.isHostValid(inetAddress.getHostName()) ? inetAddress.getHostAddress() : "";
    }

    /**
     * Always returns null, whatever the arguments, which is also what PackageManager returns when
     * a package has no launch activity.
     */
    @Keep
    public static Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName) {
        return null;
    }

    /**
     * Drawable names ending in "_gif" resolve in packageName as given, with no log. Every other
     * lookup, including a null res, uses packageName plus a fixed suffix. For example,
     * ("ad_bg_gif", "drawable") searches the plain package, while ("ad_bg", "drawable") or
     * ("ad_bg_gif", "layout") search the suffixed one.
     */
    @Keep
    public static int getIdentifierInDomob(Resources resources, String res, String defType, String packageName) {
        if ("drawable".equals(defType)) {
            if (res != null && res.endsWith("_gif")) {
                return resources.getIdentifier(res, defType, packageName);
            }
        }
        // The log records the resulting id, where 0 is what getIdentifier returns when nothing
        // matches.
        int identifier = resources.getIdentifier(res, defType, packageName + ".adn_domob");
        RunLog.i("PrivacyInfoHelper", "getIdentifierInDomob: name: %s, defType: %s, package: %s, id: %d", res, defType, packageName, identifier);
        return identifier;
    }

    /**
     * These eight names resolve in the unsuffixed package. TextUtils.equals needs an exact,
     * case-sensitive match of each literal as spelled, and a null res matches none of them, so it
     * falls through to the suffixed lookup.
     */
    @Keep
    public static int getIdentifierInMeishu(Resources resources, String res, String defType, String packageName) {
        if (TextUtils.equals("ms_ic_launcher", res)
                || TextUtils.equals("ms_notification_item", res)
                || TextUtils.equals("ms_notification_title", res)
                || TextUtils.equals("ms_notification_cancel", res)
                || TextUtils.equals("ms_notification_pause", res)
                || TextUtils.equals("ms_notification_progressText", res)
                || TextUtils.equals("ms_notification_pregressBar", res)
                || TextUtils.equals("ms_notification_rootView", res)) {
            return resources.getIdentifier(res, defType, packageName);
        }
        // Every name not in the list is looked up under the package name with this method's own
        // suffix appended, and then logged.
        int identifier = resources.getIdentifier(res, defType, packageName + ".adn_meishu");
        RunLog.i("PrivacyInfoHelper", "getIdentifierInMeishu: name: %s, defType: %s, package: %s, id: %d", res, defType, packageName, identifier);
        return identifier;
    }

    /**
     * Has no exceptions: every lookup uses the suffixed package, whatever the name or type.
     */
    @Keep
    public static int getIdentifierInMimo(Resources resources, String res, String defType, String packageName) {
        int identifier = resources.getIdentifier(res, defType, packageName + ".adn_mimo");
        RunLog.i("PrivacyInfoHelper", "getIdentifierInMimo: name: %s, defType: %s, package: %s, id: %d", res, defType, packageName, identifier);
        return identifier;
    }

    /**
     * Same as getIdentifierInMimo but with a different fixed suffix, so resource names must exist
     * under that suffixed package to resolve to a nonzero id.
     */
    @Keep
    public static int getIdentifierInPgl(Resources resources, String res, String defType, String packageName) {
        int identifier = resources.getIdentifier(res, defType, packageName + ".adn_pangolin");
        RunLog.i("PrivacyInfoHelper", "getIdentifierInPgl: name: %s, defType: %s, package: %s, id: %d", res, defType, packageName, identifier);
        return identifier;
    }

    /**
     * Single-argument form with a "" default. invoke sends reflective getImei calls that have no
     * arguments here.
     */
    @Keep
    public static String getImei(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getImei", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Gated by a global config integer, where only the exact value 1 returns the real addresses. A
     * missing key reads as 0, so 0, 2 or no setting all give an empty enumeration. This path uses
     * the engine's config source rather than the SdkConfig and outer settings.
     */
    @Keep
    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        AdEngine adEngine = ServiceLocator.getInstance();
        return adEngine != null && adEngine.getConfigSource().getGlobalSdkConfigInt("get_inet_addr_enable", 0) == 1
                ? networkInterface.getInetAddresses() : Collections.enumeration(Collections.emptyList());
    }

    /**
     * The int flags value is boxed into the argument array, and the "I" in the descriptor marks
     * the matching primitive parameter.
     */
    @Keep
    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{packageManager, flags}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getInstalledApplications", "(Landroid/content/pm/PackageManager;I)Ljava/util/List;");
    }

    /**
     * Same argument handling as getInstalledApplications, with a List of PackageInfo expected back
     * and an empty list as the default.
     */
    @Keep
    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{packageManager, flags}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getInstalledPackages", "(Landroid/content/pm/PackageManager;I)Ljava/util/List;");
    }

    /**
     * Uses its own config key with the same rule: only a value of exactly 1 returns the
     * interface's real list, and anything else gives an empty list.
     */
    @Keep
    public static List<InterfaceAddress> getInterfaceAddresses(NetworkInterface networkInterface) {
        AdEngine adEngine = ServiceLocator.getInstance();
        return adEngine != null && adEngine.getConfigSource().getGlobalSdkConfigInt("get_interface_addr_enable", 0) == 1
                ? networkInterface.getInterfaceAddresses() : Collections.emptyList();
    }

    /**
     * Both the manager and the provider name are forwarded in order. The default is null, so
     * callers cannot tell a missing engine from a provider that has no fix.
     */
    @Keep
    public static Location getLastKnownLocation(LocationManager locationManager, String provider) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Location) ReflectInvoker.call(outerSettings, new Object[]{locationManager, provider}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getLastKnownLocation", "(Landroid/location/LocationManager;Ljava/lang/String;)Landroid/location/Location;");
    }

    /**
     * Takes no platform receiver: the forwarded call has an empty argument array and a "()"
     * descriptor, and the result may be null as the annotation says.
     */
    @Keep
    @Nullable
    public static Location getLocation() {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Location) ReflectInvoker.call(outerSettings, new Object[0], "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getLocation", "()Landroid/location/Location;");
    }

    /**
     * Defaults to null, like the other WifiInfo string getters.
     */
    @Keep
    public static String getMacAddress(WifiInfo wifiInfo) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{wifiInfo}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getMacAddress", "(Landroid/net/wifi/WifiInfo;)Ljava/lang/String;");
    }

    /**
     * Single-argument form with a "" default. The slot form below forwards with an extra int.
     */
    @Keep
    public static String getMeid(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getMeid", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Empty list by default. The forwarded result is cast to a raw List of NeighboringCellInfo.
     */
    @Keep
    public static List<NeighboringCellInfo> getNeighboringCellInfo(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getNeighboringCellInfo", "(Landroid/telephony/TelephonyManager;)Ljava/util/List;");
    }

    /**
     * The forwarded result is boxed and unboxed to int on return, matching the "I" return in the
     * descriptor. The default is 0.
     */
    @Keep
    public static int getNetworkId(WifiInfo wifiInfo) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return 0;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return 0;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Integer) ReflectInvoker.call(outerSettings, new Object[]{wifiInfo}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getNetworkId", "(Landroid/net/wifi/WifiInfo;)I");
    }

    /**
     * Returns "" when the engine or config is missing, and otherwise whatever the forwarded
     * getNetworkOperator returns.
     */
    @Keep
    public static String getNetworkOperator(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getNetworkOperator", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Same shape as getNetworkOperator, but forwarded to the target's getNetworkOperatorName.
     */
    @Keep
    public static String getNetworkOperatorName(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getNetworkOperatorName", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Default 0, and the forwarded Integer is unboxed on return.
     */
    @Keep
    public static int getRssi(WifiInfo wifiInfo) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return 0;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return 0;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Integer) ReflectInvoker.call(outerSettings, new Object[]{wifiInfo}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getRssi", "(Landroid/net/wifi/WifiInfo;)I");
    }

    /**
     * Default null. The result is cast straight to String with no change to quoting or format.
     */
    @Keep
    public static String getSSID(WifiInfo wifiInfo) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{wifiInfo}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getSSID", "(Landroid/net/wifi/WifiInfo;)Ljava/lang/String;");
    }

    /**
     * Empty list by default. The list returned by the forwarded call is passed back unchanged.
     */
    @Keep
    public static List<ScanResult> getScanResults(WifiManager wifiManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{wifiManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getScanResults", "(Landroid/net/wifi/WifiManager;)Ljava/util/List;");
    }

    /**
     * The sensor type int is boxed into the argument array after the manager, in the order of the
     * "(...SensorManager;I)" descriptor.
     */
    @Keep
    public static List<Sensor> getSensorList(SensorManager sensorManager, int type) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return Collections.emptyList();
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return Collections.emptyList();
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (List) ReflectInvoker.call(outerSettings, new Object[]{sensorManager, type}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getSensorList", "(Landroid/hardware/SensorManager;I)Ljava/util/List;");
    }

    /**
     * No receiver and no arguments are forwarded. The default is "".
     */
    @Keep
    public static String getSerial() {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[0], "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getSerial", "()Ljava/lang/String;");
    }

    /**
     * "" default. Only the TelephonyManager is forwarded.
     */
    @Keep
    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getSimSerialNumber", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Forwards the resolver and the setting name together. The default is null rather than "",
     * which differs from the telephony string getters.
     */
    @Keep
    public static String getString(ContentResolver contentResolver, String name) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return null;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{contentResolver, name}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getString", "(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String;");
    }

    /**
     * "" default. invoke sends reflective getSubscriberId calls here and drops any arguments they
     * carry.
     */
    @Keep
    public static String getSubscriberId(TelephonyManager telephonyManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getSubscriberId", "(Landroid/telephony/TelephonyManager;)Ljava/lang/String;");
    }

    /**
     * Routes a reflective call by its declaring class and method name. A null method gives null,
     * SystemProperties.get gives "", and getImei, getDeviceId and getSubscriberId on any other
     * class go to this class's helpers with the receiver cast to TelephonyManager. Every other
     * method is invoked as normal. Any throwable is reported, and "-" is returned. "-" is also
     * what any path returns that does not return earlier.
     */
    @Keep
    public static Object invoke(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        // Logs every routed call at error level, including the ones that are later passed through.
        RunLog.e("PrivacyInfoHelper", "invoke %s by reflection", method.getName());
        try {
            String name = method.getDeclaringClass().getName();
            if ("android.os.SystemProperties".equals(name)) {
                if ("get".equals(method.getName())) {
                    // The args array is passed as the format arguments, so its first two elements
                    // fill the property and default placeholders. The real property is never read.
                    RunLog.w("PrivacyInfoHelper", "ignore SystemProperties.get, property = %s, defaultval = %s", args);
                    return "";
                }
            } else if ("getImei".equals(method.getName())) {
                // No arguments selects the single-argument helper. Otherwise args[0] must be an
                // Integer slot index, and anything else throws ClassCastException, which is caught
                // below. For example, invoke(m, tm, 1) with m named getImei becomes getImei(tm,
                // 1).
                return args == null || args.length <= 0 ? getImei((TelephonyManager) receiver) : getImei((TelephonyManager) receiver, ((Integer) args[0]).intValue());
            } else {
                if ("getDeviceId".equals(method.getName())) {
                    // Uses the same argument rule as the getImei branch, so invoke(m, tm) with m
                    // named getDeviceId calls getDeviceId(tm).
                    return args == null || args.length <= 0 ? getDeviceId((TelephonyManager) receiver) : getDeviceId((TelephonyManager) receiver, ((Integer) args[0]).intValue());
                } else if ("getSubscriberId".equals(method.getName())) {
                    return getSubscriberId((TelephonyManager) receiver);
                }
                // Methods not matched by name run on the original receiver. Exceptions thrown
                // inside them arrive wrapped and are caught below.
                return method.invoke(receiver, args);
            }
        } catch (Throwable throwable) {
            // The throwable is sent to NHLogger and not rethrown, so callers only ever see the "-"
            // returned below.
            NHLogger.sendException(throwable);
        }
        return "-";
    }

    /**
     * Default false. The forwarded Boolean is unboxed on return, matching the "Z" descriptor.
     */
    @Keep
    public static boolean isEnabled(BluetoothAdapter bluetoothAdapter) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return false;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return false;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Boolean) ReflectInvoker.call(outerSettings, new Object[]{bluetoothAdapter}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "isEnabled", "(Landroid/bluetooth/BluetoothAdapter;)Z");
    }

    /**
     * Only "getDeviceId" is handled, using the same argument rule as invoke. Any other name
     * returns "-" without calling anything and without using the receiver.
     */
    @Keep
    public static Object nop(Object receiver, String name, Object... args) {
        RunLog.e("PrivacyInfoHelper", "invoke %s by secure reflection", name);
        try {
            if ("getDeviceId".equals(name)) {
                return args == null || args.length <= 0 ? getDeviceId((TelephonyManager) receiver) : getDeviceId((TelephonyManager) receiver, ((Integer) args[0]).intValue());
            }
        } catch (Throwable throwable) {
            // A cast failure on the receiver or on args[0] is reported and turned into the "-"
            // result.
            NHLogger.sendException(throwable);
        }
        return "-";
    }

    /**
     * When the engine or config is missing, it returns without registering anything, so the
     * listener is never called through this path. minTime and minDistance are boxed to Long and
     * Float to match "J" and "F" in the descriptor.
     */
    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener locationListener) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        // callVoid is used because the target returns void ("V" in the descriptor), so no result
        // is cast.
        ReflectInvoker.callVoid(outerSettings, new Object[]{locationManager, provider, minTime, minDistance, locationListener}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "requestLocationUpdates", "(Landroid/location/LocationManager;Ljava/lang/String;JFLandroid/location/LocationListener;)V");
    }

    /**
     * Forwards the manager, provider, listener and looper in descriptor order. If the engine or
     * config is missing, no update is requested.
     */
    @Keep
    public static void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener locationListener, Looper looper) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        ReflectInvoker.callVoid(outerSettings, new Object[]{locationManager, provider, locationListener, looper}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "requestSingleUpdate", "(Landroid/location/LocationManager;Ljava/lang/String;Landroid/location/LocationListener;Landroid/os/Looper;)V");
    }

    /**
     * Calls the real PackageManager lookup and then, for three specific authorities, rewrites the
     * name field of the returned ProviderInfo in place, so every holder of that object sees the
     * new name.
     */
    @Keep
    @Nullable
    public static ProviderInfo resolveContentProvider(PackageManager packageManager, String authority, int flags) {
        ProviderInfo providerInfo = packageManager.resolveContentProvider(authority, flags);
        // Logs the name before any rewrite, or "" when no provider resolved. In that case the
        // method returns null unchanged.
        RunLog.e("PrivacyInfoHelper", "resolveContentProvider: authority: %s, flag: %d, name: %s", authority, flags, providerInfo != null ? providerInfo.name : "");
        if (providerInfo != null) {
            // Strip the decoration suffix from the provider class name for known authorities
            if (z.a("com.UCMobile.MobAdGlobalProvider", authority) || z.a("com.UCMobile.dev.MobAdGlobalProvider", authority)) {
                // replace removes every occurrence, not only a trailing one. The second branch's
                // suffix is a prefix of this one, so for the third authority, a name ending in
                // this longer suffix would still keep its final "_sdk".
                String strippedName = providerInfo.name.replace("_Decorated_adn_oppo_sdk", "");
                providerInfo.name = strippedName;
                RunLog.e("PrivacyInfoHelper", "resolveContentProvider, name: %s", strippedName);
            } else if (z.a("com.shuqi.controller.MobAdGlobalProvider", authority)) {
                String strippedName = providerInfo.name.replace("_Decorated_adn_oppo", "");
                providerInfo.name = strippedName;
                RunLog.e("PrivacyInfoHelper", "resolveContentProvider, name: %s", strippedName);
            }
        }
        return providerInfo;
    }

    /**
     * Default false. Otherwise the forwarded Boolean decides what the caller sees as the scan
     * request result.
     */
    @Keep
    public static boolean startScan(WifiManager wifiManager) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return false;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return false;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (Boolean) ReflectInvoker.call(outerSettings, new Object[]{wifiManager}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "startScan", "(Landroid/net/wifi/WifiManager;)Z");
    }

    /**
     * Slot-index form. slotIndex is boxed after the manager to match the "(...TelephonyManager;I)"
     * descriptor, and invoke and nop call this form when they get at least one argument.
     */
    @Keep
    public static String getDeviceId(TelephonyManager telephonyManager, int slotIndex) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager, slotIndex}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getDeviceId", "(Landroid/telephony/TelephonyManager;I)Ljava/lang/String;");
    }

    /**
     * Same forwarding as getDeviceId with a slot, aimed at the target's two-argument getImei.
     */
    @Keep
    public static String getImei(TelephonyManager telephonyManager, int slotIndex) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager, slotIndex}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getImei", "(Landroid/telephony/TelephonyManager;I)Ljava/lang/String;");
    }

    /**
     * Two-argument getMeid. invoke does not route getMeid, so only direct callers reach it.
     */
    @Keep
    public static String getMeid(TelephonyManager telephonyManager, int slotIndex) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return "";
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return "";
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        return (String) ReflectInvoker.call(outerSettings, new Object[]{telephonyManager, slotIndex}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "getMeid", "(Landroid/telephony/TelephonyManager;I)Ljava/lang/String;");
    }

    /**
     * Looper variant. It appends the looper to the argument array, and its descriptor differs from
     * the five-argument form only by the trailing Looper parameter.
     */
    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener locationListener, Looper looper) {
        AdEngine adEngine = ServiceLocator.getInstance();
        if (adEngine == null) {
            return;
        }
        SdkConfig sdkConfig = adEngine.getSdkConfig();
        if (sdkConfig == null) {
            return;
        }
        NoahSdkConfig.NoahOuterSettings outerSettings = (NoahSdkConfig.NoahOuterSettings) ReflectInvoker.call(sdkConfig, new Object[0], "com.elravo.api.SdkConfig", "getOuterSettings", "()Lcom/elravo/api/NoahSdkConfig$NoahOuterSettings;");
        ReflectInvoker.callVoid(outerSettings, new Object[]{locationManager, provider, minTime, minDistance, locationListener, looper}, "com.elravo.api.NoahSdkConfig$NoahOuterSettings", "requestLocationUpdates", "(Landroid/location/LocationManager;Ljava/lang/String;JFLandroid/location/LocationListener;Landroid/os/Looper;)V");
    }

    /**
     * Ignores target and always returns "".
     */
    @Keep
    public static String domobGetBootId(Object target) {
        return "";
    }

    /**
     * The icon argument is ignored. The small icon always comes from DrawableBitmapLoader.load
     * with a fixed name, and the builder is returned so calls can still be chained.
     */
    @Keep
    public static NotificationCompat.Builder setSmallIconInDomob(NotificationCompat.Builder builder, int icon) {
        return builder.setSmallIcon(DrawableBitmapLoader.load("noah_dm_ads_img_download_small_icon"));
    }

    /**
     * When z.a returns true for the method name and "getConnectionInfo", the result is null
     * without any call. Otherwise the method runs, and unlike invoke, its checked exceptions
     * propagate as declared.
     */
    @Keep
    public static Object vivoGetConnectionInfo(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return z.a(method.getName(), "getConnectionInfo") ? null : method.invoke(receiver, args);
    }

    /**
     * Ignores the adapter and always returns "".
     */
    @Keep
    public static String getBluetoothAddr(BluetoothAdapter bluetoothAdapter) {
        return "";
    }
}

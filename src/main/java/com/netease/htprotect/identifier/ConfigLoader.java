/*
 * Looks up a string value and a boolean flag, trying up to three sources in turn. loadConfigValue
 * goes through loadConfig, which on API 24 and above first reads two Settings.Global entries and
 * returns them only when both are non-empty, also queueing a BackgroundInitTask on the shared
 * executor. Otherwise, as in getConfig, it queries configUri when the package chosen by
 * PackageChecker has a high enough meta-data version and the provider passes isTrustedProvider,
 * and binds to a service in that package if not. The provider path always returns an object, while
 * the service path may return null.
 */
package com.netease.htprotect.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConfigLoader {
    /**
     * Names of the two Settings.Global entries read by loadConfig: the first holds the value, the
     * second a flag parsed with Boolean.parseBoolean.
     */
    private static final String valueSettingKey = decryptString(new char[]{}, "");
    private static final String flagSettingKey = decryptString(new char[]{}, "");
    /**
     * queryProvider returns this value when it cannot read the provider, and a provider row whose
     * value matches it ignoring case is marked enabled.
     */
    public static final String fallbackValue = decryptString(new char[]{}, "");
    /**
     * With zero core threads and a queue of 2048, execute queues each task and starts a worker
     * only when none is running, so tasks mostly run one at a time. A second and third thread
     * start only once the queue is full, DiscardPolicy drops anything beyond that without notice,
     * and idle threads end after 60 seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
    /**
     * Built once at class load; getConfig, loadConfig and queryProvider all test and query this
     * same URI.
     */
    private static final Uri configUri = new Uri.Builder().scheme(decryptString(new char[]{}, "")).authority(decryptString(new char[]{}, "")).path(decryptString(new char[]{}, "")).build();

    /**
     * Returns null when loadConfig yields nothing, and a non-null result can still carry a null
     * value, for example from a provider row with a null cell.
     */
    public static String loadConfigValue(Context context) {
        ConfigResult config = loadConfig(context);
        if (config == null) {
            return null;
        }
        return config.value;
    }

    // Decodes an obfuscated string constant in place using the given key.
    public static String decryptString(char[] chars, String key) {
        // Overwrites the given array in place and builds the result from it. Each position i uses
        // the key character at i modulo the key length: characters above 255 are XORed with that
        // key character's low byte and keep 16 bits, while the rest go through a byte-wide rotate,
        // add and XOR sequence and come out masked to 8 bits.
        int keyLen = key.length();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch > 255) {
                chars[i] = (char) (((key.charAt(i % keyLen) & 255) ^ ch) & 65535);
            } else {
                int sbox = (((((ch << 7) | (ch >> 1)) & 255) + i) & 255) ^ i;
                int tb = sbox & 255;
                int ta = tb + 41;
                chars[i] = (char) ((key.charAt(i % keyLen) ^ ((((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 215) & 255) << 5) & 255) | (((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 215) & 255) >> 3) & 255))) & 255 & 255);
            }
        }
        return new String(chars);
    }

    // A provider is trusted when it shares our signature or belongs to a system app.
    private static boolean isTrustedProvider(Context context, Uri uri) {
        // A missing piece anywhere along the lookup, or any exception, gives false instead of
        // throwing.
        if (context == null || uri == null) {
            return false;
        }
        try {
            String authority = uri.getAuthority();
            if (authority == null) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            // Resolves which installed package serves the URI's authority, so the check concerns
            // whoever actually answers the query.
            ProviderInfo providerInfo = pm.resolveContentProvider(authority, 0);
            if (providerInfo == null) {
                return false;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            if (applicationInfo == null) {
                return false;
            }
            String pkgName = applicationInfo.packageName;
            if (TextUtils.isEmpty(pkgName)) {
                return false;
            }
            // 0 is PackageManager.SIGNATURE_MATCH, meaning the provider's package is signed with
            // the same certificates as this app.
            if (pm.checkSignatures(context.getPackageName(), pkgName) == 0) {
                return true;
            }
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so failing the signature test, only a
            // system-image package passes.
            return (applicationInfo.flags & 1) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static ConfigResult getConfig(Context context) {
        // Same source choice as the fallback in loadConfig, but without the Settings.Global
        // shortcut and without queueing the background task.
        return getMetaDataVersion(context) >= 30462100 && isTrustedProvider(context, configUri) ? queryProvider(context) : queryService(context);
    }

    private static int getMetaDataVersion(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String channel = PackageChecker.getInstallerChannel(context);
            // Throws NameNotFoundException when the chosen package is absent; that and any other
            // Throwable end in -1.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(channel, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String key = decryptString(new char[]{}, "");
                Object version = metaData.get(key);
                if (version != null) {
                    // The meta-data entry may be stored as a number or as text, so it goes through
                    // toString; a non-numeric value throws and yields -1.
                    return Integer.parseInt(version.toString());
                }
            }
        } catch (Throwable e0) {
        }
        return -1;
    }

    private static ConfigResult loadConfig(Context context) {
        // Settings.Global is consulted only on API 24 and above; older devices go straight to the
        // provider or the service.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                ContentResolver resolver = context.getContentResolver();
                String val = Settings.Global.getString(resolver, valueSettingKey);
                ContentResolver resolver2 = context.getContentResolver();
                String flag = Settings.Global.getString(resolver2, flagSettingKey);
                // Both entries must be non-empty; if either is missing, the pair is ignored and
                // the slower lookup below runs.
                if (!TextUtils.isEmpty(val) && !TextUtils.isEmpty(flag)) {
                    // The task is queued rather than run, so this call returns at once; if the
                    // executor is saturated, the task is dropped silently.
                    executor.execute(new BackgroundInitTask(context));
                    // Only a case-insensitive "true" gives true; any other text gives false.
                    boolean enabled = Boolean.parseBoolean(flag);
                    return new ConfigResult(val, enabled);
                }
            } catch (Throwable ignored) {
            }
        }
        return getMetaDataVersion(context) >= 30462100 && isTrustedProvider(context, configUri) ? queryProvider(context) : queryService(context);
    }

    private static ConfigResult queryProvider(Context context) {
        // Rechecks the same condition as its callers, so a direct call on an unsuitable device
        // returns the fallback without querying.
        if (getMetaDataVersion(context) >= 30462100 && isTrustedProvider(context, configUri)) {
            try {
                Cursor cursor2 = context.getContentResolver().query(configUri, null, null, null, null);
                // Only the first row is read; a null cursor or an empty result falls through to
                // the fallback.
                if (cursor2 != null && cursor2.moveToFirst()) {
                    int valIndex = cursor2.getColumnIndexOrThrow(decryptString(new char[]{}, ""));
                    int flagIndex = cursor2.getColumnIndexOrThrow(decryptString(new char[]{}, ""));
                    String val = cursor2.getString(valIndex);
                    String flag = cursor2.getString(flagIndex);
                    // Enabled when the value equals fallbackValue ignoring case or when the flag
                    // parses as true; a null value fails the first test because
                    // equalsIgnoreCase(null) is false.
                    ConfigResult result = new ConfigResult(val, fallbackValue.equalsIgnoreCase(val) || Boolean.parseBoolean(flag));
                    PackageUtils.closeQuietly(cursor2);
                    return result;
                }
                PackageUtils.closeQuietly(cursor2);
            } catch (Throwable e) {
                PackageUtils.closeQuietly(null);
            }
        }
        // Every failure path reaches this line, so queryProvider never returns null.
        return new ConfigResult(fallbackValue, true);
    }

    private static ConfigResult queryService(Context context) {
        ConfigResult result = null;
        try {
            // Serves only as a presence check: a missing package throws NameNotFoundException, and
            // the method returns null without binding.
            context.getPackageManager().getPackageInfo(PackageChecker.getInstallerChannel(context), PackageManager.GET_META_DATA);
            ServiceBinderConnection conn = new ServiceBinderConnection();
            Intent intent = new Intent(decryptString(new char[]{}, ""));
            String channel = PackageChecker.getInstallerChannel(context);
            intent.setPackage(channel);
            // When binding fails nothing was bound, so unbinding is skipped and the result stays
            // null.
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                try {
                    // The connection may only be consumed once.
                    if (conn.connected) {
                        throw new IllegalStateException();
                    }
                    conn.connected = true;
                    // Blocks up to the connection's timeout for the binder placed on its queue; an
                    // exception from the wait or the remote calls is swallowed and leaves the
                    // result null.
                    RemoteConfig remote = RemoteConfig.RemoteConfigStub.asInterface((IBinder) conn.binderQueue.poll(conn.timeoutMillis, TimeUnit.MILLISECONDS));
                    result = new ConfigResult(remote.getValue(), remote.isEnabled());
                } catch (Exception e) {
                } catch (Throwable th) {
                    // For errors that are not Exceptions, the service is unbound before the error
                    // is rethrown.
                    try {
                        context.unbindService(conn);
                    } catch (Exception e2) {
                    }
                    throw th;
                }
                try {
                    context.unbindService(conn);
                } catch (Exception e3) {
                }
            }
        } catch (PackageManager.NameNotFoundException e4) {
        }
        return result;
    }

    /**
     * Immutable pair of a value and its flag.
     */
    public static final class ConfigResult {
        public final String value;
        private final boolean enabled;

        public ConfigResult(String value, boolean enabled) {
            this.value = value;
            this.enabled = enabled;
        }
    }

    public static final class PackageChecker {
        /**
         * Returns null for an empty name, a null context, a missing PackageManager, or any
         * exception, including a package that is not installed.
         */
        private static PackageInfo getPackageInfoSafe(Context context, String pkg) {
            if (TextUtils.isEmpty(pkg) || context == null) {
                return null;
            }
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    return pm.getPackageInfo(pkg, PackageManager.GET_META_DATA);
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        // Returns the package to talk to, depending on which candidate is installed.
        public static String getInstallerChannel(Context context) {
            // Candidates are tried in a fixed order and the first installed one decides the
            // result; if none is installed, the last branch returns a default without checking
            // that it exists.
            if (getPackageInfoSafe(context, decryptString(new char[]{}, "")) != null) {
                return decryptString(new char[]{}, "");
            } else if (getPackageInfoSafe(context, decryptString(new char[]{}, "")) != null) {
                return decryptString(new char[]{}, "");
            } else if (getPackageInfoSafe(context, decryptString(new char[]{}, "")) != null) {
                return decryptString(new char[]{}, "");
            } else {
                return decryptString(new char[]{}, "");
            }
        }
    }
}

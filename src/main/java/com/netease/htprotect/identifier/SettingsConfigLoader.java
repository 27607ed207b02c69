/*
 * Reads a value and a boolean flag from system settings, falling back to a bound service that
 * answers through callbacks. readConfig tries Settings.Global, then Settings.Secure. Only when
 * neither holds both entries does it confirm with hasConfigService that the service can be
 * resolved and then call readConfigFromService. That method registers a callback held by a
 * ConfigHolder and waits on the holder's latch for up to three seconds before returning the
 * holder's entry.
 */
package com.netease.htprotect.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SettingsConfigLoader {
    /**
     * Setting names shared by the Global and Secure lookups: the first holds the value, the second
     * a flag.
     */
    public static final String primaryKey = decryptString(new char[]{}, "");
    public static final String secondaryKey = decryptString(new char[]{}, "");

    /**
     * Null when readConfig finds nothing; an entry from the service path may still have a null
     * value if nothing filled it in.
     */
    public static String getConfigValue(Context context) {
        ConfigEntry entry = readConfig(context);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }

    // Decodes an obfuscated string constant in place using the given key.
    private static String decryptString(char[] chars, String key) {
        // Same scheme as the other classes' decryptString but with its own add and subtract
        // constants, so results differ between classes for the same array and key.
        int keyLen = key.length();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch > 255) {
                chars[i] = (char) (((key.charAt(i % keyLen) & 255) ^ ch) & 65535);
            } else {
                int sbox = (((((ch << 7) | (ch >> 1)) & 255) + i) & 255) ^ i;
                int tb = sbox & 255;
                int ta = tb + 156;
                chars[i] = (char) ((key.charAt(i % keyLen) ^ ((((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 100) & 255) << 5) & 255) | (((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 100) & 255) >> 3) & 255))) & 255 & 255);
            }
        }
        return new String(chars);
    }

    private static ConfigEntry readConfig(Context context) {
        // Below API 24 nothing is read, not even the service.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                ContentResolver resolver = context.getContentResolver();
                String primary = Settings.Global.getString(resolver, primaryKey);
                ContentResolver resolver2 = context.getContentResolver();
                String secondary = Settings.Global.getString(resolver2, secondaryKey);
                // If either Global entry is empty, both are re-read from Secure, replacing any
                // Global value found.
                if (TextUtils.isEmpty(primary) || TextUtils.isEmpty(secondary)) {
                    ContentResolver resolver3 = context.getContentResolver();
                    primary = Settings.Secure.getString(resolver3, primaryKey);
                    ContentResolver resolver4 = context.getContentResolver();
                    secondary = Settings.Secure.getString(resolver4, secondaryKey);
                }
                // Both must be non-empty, and the flag is true only for a case-insensitive "true".
                if (!TextUtils.isEmpty(primary) && !TextUtils.isEmpty(secondary)) {
                    ConfigEntry entry = new ConfigEntry();
                    entry.value = primary;
                    entry.enabled = Boolean.parseBoolean(secondary);
                    return entry;
                } else if (!hasConfigService(context)) {
                    return null;
                } else {
                    return readConfigFromService(context);
                }
            } catch (Throwable e0) {
                // A Throwable from either source gives null.
                return null;
            }
        } else {
            return null;
        }
    }

    private static boolean hasConfigService(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Throws when the package is missing, and the catch turns that into false.
            manager.getPackageInfo(decryptString(new char[]{}, ""), 0);
            Intent intent = new Intent(decryptString(new char[]{}, ""));
            intent.setPackage(decryptString(new char[]{}, ""));
            List<ResolveInfo> services = manager.queryIntentServices(intent, 0);
            // True when at least one service in the package handles the action.
            return !services.isEmpty();
        } catch (Exception e0) {
            return false;
        }
    }

    private static ConfigEntry readConfigFromService(Context context) {
        // The holder supplies the entry, both callback objects and the latch used below.
        ConfigHolder holder = new ConfigHolder();
        try {
            try {
                Intent intent = new Intent();
                intent.setAction(decryptString(new char[]{}, ""));
                intent.setPackage(decryptString(new char[]{}, ""));
                ServiceBinderConnection conn = new ServiceBinderConnection();
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The connection may only be consumed once.
                        if (conn.connected) {
                            throw new IllegalStateException();
                        }
                        conn.connected = true;
                        OaidService oaid = OaidService.OaidServiceStub.asInterface((IBinder) conn.binderQueue.poll(conn.timeoutMillis, TimeUnit.MILLISECONDS));
                        // The entry exists before the remote calls, so once this point is reached,
                        // the method returns a non-null entry even if nothing fills it in.
                        holder.entry = new ConfigEntry();
                        oaid.registerCallback(holder.callback);
                        // Unregistration uses callbackCopy, a separate field from the registered
                        // callback.
                        oaid.unregisterCallback(holder.callbackCopy);
                        // Wait for the callbacks to deliver the result.
                        holder.latch.await(3000L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                    } catch (Throwable th) {
                        // For errors that are not Exceptions, the service is unbound before the
                        // error is rethrown.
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
            } catch (Exception e4) {
            }
            // Null when binding failed or an exception came before the entry was created;
            // otherwise, the entry as it stood after the wait.
            return holder.entry;
        } finally {
            try {
                // Runs on every path after the return value is taken, counting the latch down
                // twice; any exception here is ignored.
                holder.latch.countDown();
                holder.latch.countDown();
            } catch (Exception e5) {
            }
        }
    }

    /**
     * Mutable holder whose fields start as null and false; readConfig fills both from settings.
     */
    public static final class ConfigEntry {
        public String value;
        public boolean enabled;
    }
}

/*
 * Holds shared helpers for the id readers: reflective string lookups, package, provider and file
 * existence checks, and a hex digest of a package's first signing certificate. Every helper
 * catches its own errors and returns a fallback (false, null or the caller's default) instead of
 * throwing.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class PackageUtils {

    /**
     * Decoded once at class load and passed to MessageDigest.getInstance. An unknown algorithm
     * makes getInstance throw, so signatureToDigest returns null.
     */
    private static final String digestAlgorithm
            = decode(new char[]{}, "");

    private static String signatureToDigest(Signature signature) {
        byte[] signatureB = signature.toByteArray();
        try {
            MessageDigest instance = MessageDigest.getInstance(digestAlgorithm);
            byte[] digestB = instance.digest(signatureB);
            StringBuilder builder = new StringBuilder();
            for (byte x : digestB) {
                // OR-ing with 0x100 forces three hex digits, and chars 1 to 3 keep the last two.
                // For example, byte 0x0A becomes 0x10A, then "10a", then "0a", so each byte is
                // exactly two lowercase digits.
                builder.append(Integer.toHexString((x & 0xff) | 0x100), 1, 3);
            }

            return builder.toString();
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Calls a public two-String method on a reflectively loaded class. methodName is passed as
     * that method's first argument, not used to pick the method. Any failure returns arg, and a
     * null result from the invoked method is returned as null.
     */
    public static String invokeStringMethod(String methodName, String arg) {
        try {
            Class<?> clazz = Class.forName(
                    decode(new char[]{}, ""));
            Method method = clazz.getMethod(
                    decode(new char[]{}, ""),
                    String.class, String.class);
            // The receiver argument is ignored when the target method is static.
            return (String) method.invoke(clazz, methodName, arg);
        } catch (Exception ignored) {
        }

        return arg;
    }

    /**
     * In-place char transform shared in shape with the other readers; only the two offset
     * constants differ.
     */
    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 160 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 96 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }

    /**
     * Null is allowed and ignored, and any Throwable from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads a system property, or returns def when it is unset or cannot be read.
     */
    public static String getProperty(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // def is passed to the property call as well, so an unset key yields def there too,
            // and a null result also falls back to def.
            Object value = method.invoke(null, key, def);
            return value == null ? def : value.toString();
        } catch (Throwable ignored) {
            return def;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws for an uninstalled package, so the false result comes from the
            // catch.
            PackageInfo package_info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (package_info != null) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * A null path makes the File constructor throw, which returns false.
     */
    public static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            return file.exists();
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean isProviderInstalled(Context context, String providerMessage) {
        try {
            // Resolves by authority; an unknown authority gives null and so false.
            ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(providerMessage, 0);
            if (providerInfo != null) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Returns null for a missing package or any lookup error, which getSignatureDigest treats like
     * an empty array.
     */
    private static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Only the first signature is digested. The result is null when there are no signatures, the
     * lookup failed, or the digest failed.
     */
    public static String getSignatureDigest(Context ctx, String packageName) {
        Signature[] signatures = getSignatures(ctx, packageName);
        if (signatures != null && signatures.length > 0) {
            return signatureToDigest(signatures[0]);
        }
        return null;
    }
}

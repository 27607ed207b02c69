/*
 * Static helpers whose only shared state is SharedPreferences files, looked up through the app
 * context on each call. When no context exists, reads return null or 0 and writes are dropped.
 * Digests come back as lower-case hex, and a null input or a digest failure yields "" rather than
 * an exception.
 */
package com.netease.yq.common.adsdk.ad.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yq.common.adsdk.tools.ContextHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 旧版广告协议的工具：摘要、dp 换算、按文件名分组的 SharedPreferences 读写、流读取。
 */
public class Tools {

    /**
     * Whitespace-only text counts as empty; for example, "  " gives true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Emptiness is judged by the text of toString, so an object that prints as blanks also counts
     * as empty.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || isEmpty(obj.toString());
    }

    /** A null string becomes "". */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    public static int getPixelByDip(Context context, int dip) {
        // Without a context the dip value is returned unchanged as pixels, as if the density were
        // 1.
        if (context == null) {
            return dip;
        }
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getMD5(String str) {
        // getBytes uses the platform default charset, so non-ASCII text is hashed in that
        // encoding.
        return str == null ? "" : digest("MD5", str.getBytes());
    }

    public static String getSHA1(String str) {
        return str == null ? "" : digest("SHA-1", str.getBytes());
    }

    /** The cache file name for a url: the MD5 of the url text. */
    public static String getMD5File(String url) {
        return getMD5(url);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] bytes = md.digest(data == null ? new byte[0] : data);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two hex digits, so MD5 gives 32 characters and SHA-1 gives 40.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            AppLog.e("digest error.", e);
            return "";
        }
    }

    /** The extension of a url or file name without the dot, lower case; "" when there is none. */
    public static String getExt(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query is cut first, so "a/b.png?x=1.0" gives "png", not "0".
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot only in a directory name, as in "a.b/c", gives "" because the last dot comes
        // before the last slash.
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    public static byte[] inputStreamToBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            // Reads to the end of the stream in 4 KB chunks; the stream is not closed here, so the
            // caller still owns it.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            AppLog.e("inputStreamToBytes error.", e);
            // A read error discards the partial bytes and returns null, so null can mean either no
            // stream or a failed read.
            return null;
        }
        return out.toByteArray();
    }

    private static SharedPreferences prefs(String name) {
        Context context = ContextHelper.getAppContext();
        // MODE_PRIVATE makes each named file readable only by this app.
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getPreference(String name, String key) {
        SharedPreferences sp = prefs(name);
        return sp == null ? null : sp.getString(key, null);
    }

    public static int getPreferenceInt(String name, String key) {
        SharedPreferences sp = prefs(name);
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static void setPreference(String name, String key, String value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            // commit writes synchronously on the calling thread; setPreferenceAsync differs only
            // in using apply, which returns before the write finishes.
            sp.edit().putString(key, value).commit();
        }
    }

    public static void setPreference(String name, String key, int value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putInt(key, value).commit();
        }
    }

    public static void setPreferenceAsync(String name, String key, String value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}

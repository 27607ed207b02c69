/*
 * Static helpers for the game player SDK's downloads and sharing. They compute hex digests of a
 * file and of the app's signing certificate, sort URLs and type strings into game configs, scene
 * configs and fonts, sort files by name and make random share ids. The WeChat and QQ entry points
 * turn a ShareInfoBean into an ntunisdk ShareInfo and hand it to the overloads that take that
 * type. Most helpers answer a fallback value ("", false, the given path or null) on bad input or a
 * caught exception instead of throwing.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.netease.avg.sdk.bean.ShareInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

/**
 * The game player SDK's helpers: everything of the app's CommonUtil, plus file checks of the
 * game downloads, share sessions and the sharing of ShareInfoBean.
 */
public class CommonUtil extends com.netease.avg.a13.util.CommonUtil {

    /** A new id for one share action. */
    public static String getShareSession() {
        // The 36-character UUID text loses its four hyphens, leaving 32 lowercase hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A longer id, unique across devices too (time plus random). */
    public static String getShareSessionBig() {
        // The millisecond time comes first as decimal digits, followed by the 32 hex digits of
        // getShareSession.
        return System.currentTimeMillis() + getShareSession();
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and answers 32 lowercase hex digits. A null,
     * missing or directory argument gives "", and so does any read or digest error.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking keeps each value in 0..255, so every byte gives exactly two digits; for
                // example, -1 becomes "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The SHA1 of the app's signing certificate, as upper-case hex pairs joined by ':'. */
    public static String getSHA1(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // A missing package throws NameNotFoundException, which the catch below turns into "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is digested, so an app with several signers is identified
            // by the first one listed.
            Signature signature = info.signatures[0];
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sha1.length; i++) {
                if (i > 0) {
                    builder.append(':');
                }
                // A 20-byte SHA1 gives 20 pairs and 19 colons, 59 characters in all; bytes 0x0A,
                // 0xFF start the result with "0A:FF".
                builder.append(String.format("%02X", sha1[i] & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The test ignores case: "font/TTF", "a.otf" and "application/x-font-woff" are all true, and a
     * null type is false.
     */
    public static boolean isFontFile(String type) {
        if (type == null) {
            return false;
        }
        String lower = type.toLowerCase(Locale.ROOT);
        return lower.endsWith("ttf") || lower.endsWith("otf") || lower.endsWith("ttc") || lower.contains("font");
    }

    /** True for the config file of a game (game.json / config.json). */
    public static boolean isGameConfig(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the URI's path is tested, so a query such as "?v=2" after game.json still matches.
        // A URI with no path is false.
        String path = Uri.parse(url).getPath();
        return path != null && (path.endsWith("/game.json") || path.endsWith("/config.json"));
    }

    /** True for the config file of a scene of a game. */
    public static boolean isGameConfigScene(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        // "/scene" may appear anywhere in the path, so "/scenes/1.json" and "/scene_a.json" both
        // match.
        return path != null && path.contains("/scene") && path.endsWith(".json");
    }

    /** Sorts files by name, in place. */
    public static void orderByName(File[] files) {
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // String.compareTo orders by UTF-16 code units, so it is case-sensitive, upper
                // case comes before lower case, and "10" comes before "9". Every element must be
                // non-null.
                return a.getName().compareTo(b.getName());
            }
        });
    }

    /** A uri of a local picture that WeChat may read (through the app's FileProvider when it has one). */
    public static String shareBuildWechatPicUri(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return path;
        }
        File file = new File(path);
        try {
            // getUriForFile throws when no provider is registered under packageName +
            // ".fileprovider" or when the file lies outside that provider's configured roots. The
            // catch then answers the plain path.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Read access goes to WeChat's package so that it can open this content URI.
            context.grantUriPermission("com.tencent.mm", uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * Converts the bean first; a null bean passes null on to the overload.
     */
    public static void shareWx(int scene, Activity activity, ShareInfoBean info) {
        shareWx(scene, activity, toShareInfo(info));
    }

    public static void shareQQ(Activity activity, ShareInfoBean info, Object listener) {
        shareQQ(activity, toShareInfo(info), listener);
    }

    private static com.netease.ntunisdk.base.ShareInfo toShareInfo(ShareInfoBean bean) {
        if (bean == null) {
            return null;
        }
        com.netease.ntunisdk.base.ShareInfo info = new com.netease.ntunisdk.base.ShareInfo();
        info.setTitle(field(bean, "title"));
        info.setText(bean.getText());
        info.setDesc(field(bean, "desc"));
        info.setLink(field(bean, "link"));
        info.setShareThumb(bean.getShareThumb());
        return info;
    }

    private static String field(Object bean, String name) {
        try {
            // getDeclaredField finds only fields declared on the bean's own class, not inherited
            // ones. A missing field, any other error or a null value gives null, and any other
            // value goes through toString.
            java.lang.reflect.Field field = bean.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(bean);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

package com.netease.yq.common.adsdk.ad.util;

/**
 * ROM checks for the vivo (OriginOS/Funtouch) and OPPO (ColorOS) systems and their version
 * strings, read from the same system properties AdRomUtils checks. A version is null when the
 * property is missing.
 */
public class RomUtils {
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public static boolean isVivoVersion() {
        return AdRomUtils.isVivo();
    }

    public static boolean isOppoVersion() {
        return AdRomUtils.isOppo();
    }

    public static String getVivoVersion() {
        return AdRomUtils.getSystemProperty(KEY_VERSION_VIVO);
    }

    public static String getOppoVersion() {
        return AdRomUtils.getSystemProperty(KEY_VERSION_OPPO);
    }
}

package com.netease.yq.common.adsdk.ad.tool;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 旧版广告协议的公共项：协议开关、各接口地址、时间戳、URL 编码与文件触碰。
 * 接口地址由 sServerHost 加固定路径组成，宿主或测试可用 setServerHost 指到自己的广告服务。
 */
public class util {
    /** 使用新版广告协议。 */
    public static boolean B_NEWAD = true;

    private static String sServerHost = "http://127.0.0.1";

    /** Paths by index: 0 request, 1 multi-category request, 2 statistics, 3 config, 4 prefetch, 5 multi prefetch, 10 city. */
    private static final String[] PATHS = {
            "/ad/req", "/ad/reqs", "/ad/stat", "/ad/config", "/ad/prefetch", "/ad/prefetchs",
            "", "", "", "", "/ad/city"
    };

    public static void setServerHost(String host) {
        if (host != null && host.length() > 0) {
            sServerHost = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        }
    }

    public static String getURL(int index) {
        if (index < 0 || index >= PATHS.length || PATHS[index].length() == 0) {
            return sServerHost;
        }
        return sServerHost + PATHS[index];
    }

    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    public static String encode(Object value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /** The account text is kept as given: the server's cipher is not part of this SDK copy. */
    public static String encrypt(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    /**
     * The response cipher is not part of this SDK copy; the buffer is left as the server sent it
     * (the stand-in ad server answers in plain text).
     */
    public static void XorDecrypt(byte[] key, byte[] buffer, int len) {
    }

    /** Marks a cached file as just used, so the cache keeps it longest. */
    public static void touchFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}

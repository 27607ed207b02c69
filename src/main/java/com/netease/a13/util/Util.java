package com.netease.a13.util;

import java.security.MessageDigest;

/**
 * Hashing of the older account SDK.
 */
public class Util {

    /** Lower-case hex MD5 of text (UTF-8). */
    public static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest((text == null ? "" : text).getBytes("UTF-8"))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

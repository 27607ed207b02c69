/*
 * Converts text to Base64 and back using UTF-8, turning null or malformed input into empty results
 * instead of exceptions.
 */
package com.netease.avg.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 (android.util.Base64, no line wrapping) to and from text.
 */
public class Base64Util {

    public static String encode(String text) {
        if (text == null) {
            // A null input encodes to an empty string.
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // android.util.Base64 throws IllegalArgumentException on bad padding; that case yields
            // an empty array, so decodeToString returns an empty string.
            return new byte[0];
        }
    }

    public static String decodeToString(String text) {
        return new String(decode(text), StandardCharsets.UTF_8);
    }
}

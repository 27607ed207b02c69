/*
 * Null and zero-length text count as empty; whitespace-only text does not.
 */
package com.netease.triton.util;

public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}

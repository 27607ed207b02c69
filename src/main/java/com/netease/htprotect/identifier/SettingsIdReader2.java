/*
 * Reads a value from Settings.Secure under a key produced by decodeChars. It returns the value
 * only if it is non-empty, exactly 36 characters long and not equal to a second excluded string;
 * otherwise, or on any exception, it returns null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class SettingsIdReader2 {
    public static String readSettingsId(final Context context) {
        try {
            String result = Settings.Secure.getString(context.getContentResolver(), decodeChars(new char[]{}, ""));
            // isEmpty is checked first, so length() is never called on null.
            if (!TextUtils.isEmpty(result) && result.length() == 36 && !decodeChars(new char[]{}, "").equals(result)) {
                return result;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    // Decodes an obfuscated string literal in place using the given key.
    private static String decodeChars(char[] chars, String decodeKey) {
        int codeKeyLen = decodeKey.length();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] > 255) {
                chars[i] = (char) ((chars[i] ^ ((int) decodeKey.charAt(i % codeKeyLen) & '\uffff' & 255)) & '\uffff');
            } else {
                int temp = ((chars[i] << 7 | chars[i] >> 1) & 255) + i;
                temp = (temp & 255) ^ i;
                temp = temp + 18 & 255;
                // Subtracting 238 can go negative; the next line masks it back into 0..255.
                temp = ((temp << 7 & 255 ^ temp >> 1 & 255) & 255) - 238;
                temp = temp & 255;
                chars[i] = (char) ((((temp << 5 & 255) | (temp >> 3 & 255)) & 255 ^ ((int) decodeKey.charAt(i % codeKeyLen) & '\uffff' & 255)) & '\uffff' & 255);
            }
        }
        return new String(chars);
    }
}

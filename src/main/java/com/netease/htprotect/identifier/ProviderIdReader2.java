/*
 * Reads an identifier from a content provider, but only when a system property read through
 * PackageUtils equals an expected string. The non-empty value of a named column in the first row
 * is returned. A property mismatch, a missing row, a missing column or any exception gives null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ProviderIdReader2 {
    public static String readProviderId(final Context context) {
        final String os = PackageUtils.getProperty(decodeChars(new char[]{}, ""), decodeChars(new char[]{}, ""));
        final String original = decodeChars(new char[]{}, "");
        if (!original.equals(os)) {
            return null;
        } else {
            try {
                final Uri uri = Uri.parse(decodeChars(new char[]{}, ""));
                final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                // Only the first row is read; a null or empty cursor goes to the else branch and
                // is closed there.
                if (cursor != null && cursor.moveToFirst()) {
                    String providerId = cursor.getString(cursor.getColumnIndexOrThrow(decodeChars(new char[]{}, "")));
                    PackageUtils.closeQuietly(cursor);
                    if (!TextUtils.isEmpty(providerId)) {
                        return providerId;
                    }
                } else {
                    PackageUtils.closeQuietly(cursor);
                }
            } catch (Exception ignore) {
            }
            return null;
        }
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
                // Addition binds tighter than &, so this is (temp + 26) & 255.
                temp = temp + 26 & 255;
                temp = ((temp << 7 & 255 ^ temp >> 1 & 255) & 255) - 230;
                // Masking wraps the negative difference back into a byte: 10 - 230 is -220, and
                // -220 & 255 is 36.
                temp = temp & 255;
                chars[i] = (char) ((((temp << 5 & 255) | (temp >> 3 & 255)) & 255 ^ ((int) decodeKey.charAt(i % codeKeyLen) & '\uffff' & 255)) & '\uffff' & 255);
            }
        }
        return new String(chars);
    }
}

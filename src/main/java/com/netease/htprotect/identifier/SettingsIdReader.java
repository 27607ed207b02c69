/*
 * Reads an id from Settings.Secure under a key that decode rebuilds in place from a char table.
 * Any exception, including one raised while decoding, yields null.
 */
package com.netease.htprotect.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

//从Settings.Secure读取id
public final class SettingsIdReader {

    public static String getId(Context context) {
        try {
            // decode overwrites this array, so it is rebuilt on every call rather than kept as a
            // constant.
            char[] key = {0x0080, 0x005E, 0x00B7, 0x004F};

            ContentResolver contentResolver = context.getContentResolver();
            return Settings.Secure.getString(contentResolver, new String(decode(key, "")));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns the same array it was given, modified in place. The salt is indexed by i % 6, so it
     * needs at least six chars or charAt throws, which getId turns into null.
     */
    private static char[] decode(char[] c, String salt) {
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % 6)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 134 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 122 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % 6)) & 0xFF & 0xFF);
        }
        return c;
    }
}

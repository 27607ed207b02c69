/*
 * Returns an id read through PackageUtils.invokeStringMethod, but only when a particular content
 * provider authority resolves on the device.
 */
package com.netease.htprotect.identifier;

import android.content.Context;

//通过反射读取id
public final class ReflectIdReader {

    /**
     * The provider check acts as a gate: without it the method returns null and no reflection is
     * attempted.
     */
    public static String getId(Context context) {
        if (!PackageUtils.isProviderInstalled(context, decode(
                new char[]{}, ""))) {
            return null;
        }

        // The default is an empty string, so a reflection failure returns "" rather than null.
        return PackageUtils.invokeStringMethod(
                decode(new char[]{}, ""),
                "");
    }

    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 246 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 10 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }
}

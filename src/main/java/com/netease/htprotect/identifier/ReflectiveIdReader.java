/*
 * Loads a class by name, builds it through its Context constructor and calls a one-argument
 * Context method that returns a String. setAccessible lets the constructor and method be used even
 * when they are not public.
 */
package com.netease.htprotect.identifier;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveIdReader {

    public static String readIdReflectively(Context context) {
        try {
            Class<?> cls = Class.forName(decodeString(new char[]{}, ""));
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[]{Context.class});
            declaredConstructor.setAccessible(true);
            Method declaredMethod = cls.getDeclaredMethod(decodeString(new char[]{}, ""), new Class[]{Context.class});
            declaredMethod.setAccessible(true);
            // The same context is passed to both the constructor and the method. Any Exception,
            // including a missing class or method, a failed cast or an invocation failure, yields
            // null. Errors propagate.
            return (String) declaredMethod.invoke(declaredConstructor.newInstance(new Object[]{context}), new Object[]{context});
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decodeString(char[] cArr, String str) {
        // Mutates the array in place. When the array is non-empty, the key must be non-empty, or i
        // % length divides by zero.
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (255 & str.charAt(i % length))) & 65535);
            } else {
                int b = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 195) & 255;
                int b2 = (((((b << 7) & 255) ^ ((b >> 1) & 255)) & 255) - 61) & 255;
                int b3 = (((b2 << 5) & 255) | ((b2 >> 3) & 255)) & 255;
                cArr[i] = (char) ((b3 ^ str.charAt(i % length)) & 255);
            }
        }
        return new String(cArr);
    }
}

/*
 * Reads an identifier string by calling a no-argument method, found by reflection, on the keyguard
 * system service. The service and method names are built at runtime by decryptString. Any failure
 * along the way yields null instead of an exception.
 */
package com.netease.htprotect.identifier;

import android.app.KeyguardManager;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * KeyguardOAID读取器
 * 本类通过 KeyguardManager 的反射调用读取OAID
 */
public final class KeyguardOaidReader {

    /**
     * 从Keyguard获取OAID
     * @param context 上下文环境
     * @return oaid OAID值
     */
    public static String getOaidFromKeyguard(Context context) {
        try {
            // 获取 KeyguardManager 对象
            KeyguardManager keyguardManager = (KeyguardManager)
                    context.getSystemService(decryptString(new char[]{}, ""));
            if (keyguardManager == null) {
                return null;
            }

            // 通过反射取得要调用的方法
            Class<?> keyguardManagerClass = keyguardManager.getClass();
            // getDeclaredMethod looks only at the runtime class itself, so a method declared on a
            // superclass is not found and the result is null.
            Method declaredMethod = keyguardManagerClass.getDeclaredMethod(decryptString(new char[]{}, ""));
            // Needed when the method is not public; without it invoke throws and the caller gets
            // null.
            declaredMethod.setAccessible(true);

            // 调用该方法，并获取 OAID
            return (String) declaredMethod.invoke(keyguardManager);
        } catch (Exception e) {
            // 处理异常
            return null;
        }
    }

    /**
     * Transforms the array in place and returns it as a String; each element depends only on its
     * own position i and the key character at i modulo the key length.
     */
    private static String decryptString(char[] input, String key) {
        int keyLen = key.length();
        for (int i = 0; i < input.length; i++) {
            char c = input[i];
            // Characters above 255 only have the low byte of their key character XORed in, e.g.
            // 0x4E2D with key char 0x1234 gives 0x4E2D ^ 0x34 = 0x4E19.
            if (c > 255) {
                // 大于255的字符只与密钥的低8位异或
                int b = 255 & key.charAt(i % keyLen);
                input[i] = (char) (0xFFFF & (c ^ b));
                continue;
            }

            int bI = i;
            int bK = key.charAt(i % keyLen);
            int bC = c;

            // Values up to 255 go through byte-wide steps, each masked to 0..255, so the output
            // char also stays in 0..255; for c = 65 the first rotate gives (8320 | 32) & 255 =
            // 160.
            int bT0, bT1, bT2;

            // c1 = ((c << 7) | (c >> 1)) & 255
            bT0 = 255 & ((bC << 7) | (bC >> 1));

            // c2 = ((c1 + i) & 255) ^ i
            bT1 = 255 & (bT0 + bI);
            bT2 = 255 & (bT1 ^ bI);

            // c3 = (c2 + 252) & 255
            bT0 = 255 & (bT2 + 252);

            // c4 = ((c3 << 7) & 255) ^ (c3 >> 1)
            bT1 = 255 & (bT0 << 7);
            // The two shifted parts share no bits, so this XOR acts as a second right rotate by
            // one.
            bT2 = 255 & (bT1 ^ (255 & (bT0 >> 1)));

            // c5 = (c4 - 4) & 255
            bT0 = 255 & (bT2 - 0x4);

            // c6 = ((c5 << 5) | (c5 >> 3)) & 255
            bT1 = 255 & (bT0 << 5);
            bT2 = 255 & (bT0 >> 3);

            // c7 = (c6 ^ key) & 255
            bT0 = 255 & (bT1 | bT2);
            bT1 = 255 & (bT0 ^ bK);

            bT2 = 255 & bT1;

            input[i] = (char) bT2;
        }

        // 返回解密结果
        return new String(input);
    }
}

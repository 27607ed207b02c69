/*
 * Looks for a 32-character identifier, first as a Settings.Global value and, if that is not
 * usable, by reflectively calling a no-argument method on a system service. The names used in both
 * lookups come from decryptString. Any result that is not exactly 32 characters ends in null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * OAID设置读取器
 */
public final class OaidSettingsReader {

    /**
     * 获取OAID
     * @param context 上下文
     * @return 长度为32的OAID，获取失败时为 null
     */
    public static String getOaid(Context context) {
        try {
            // 方法一，在 Settings.Global 中读取设置值
            String settings = Settings.Global.getString(context.getContentResolver(), decryptString(new char[]{}, ""));
            // A value of any other length, such as an empty or a 31-character string, is ignored
            // and the service path is tried instead.
            if (!TextUtils.isEmpty(settings) && settings.length() == 32) {
                return settings;
            }

            // 方法二，通过反射调用系统服务的方法获取
            Object systemService = context.getSystemService(decryptString(new char[]{}, ""));
            if (systemService == null) {
                return null;
            }

            // Only methods declared on the runtime class itself are found; a missing method
            // throws, and the caller gets null.
            Method method = systemService.getClass().getDeclaredMethod(decryptString(new char[]{}, ""));
            String mIdentifier = (String) method.invoke(systemService);
            // As with the settings value, the reflective result must also be exactly 32
            // characters.
            if (mIdentifier != null && mIdentifier.length() == 32) {
                return mIdentifier;
            }

        } catch (Exception e) {
            // 忽略异常
        }

        // 操作失败，返回 null
        return null;
    }

    /**
     * Decodes in place with 253 and 3 as the constants in the middle steps; characters above 255
     * only get the low byte of their key character XORed in.
     */
    private static String decryptString(char[] input, String key) {
        int keyLen = key.length();
        for (int i = 0; i < input.length; i++) {
            char c = input[i];
            if (c > 255) {
                // 大于255的字符只与密钥的低8位异或
                int b = 255 & key.charAt(i % keyLen);
                input[i] = (char) (0xFFFF & (c ^ b));
                continue;
            }

            int bI = i; // 字符位置
            int bK = key.charAt(i % keyLen); // 密钥
            int bC = c; // 源字符值

            int bT0, bT1, bT2;

            // 循环右移1位
            bT0 = 255 & (bC >> 1 | bC << 7);
            // 加上字符位置
            bT1 = 255 & (bT0 + bI);
            // 与字符位置异或
            bT2 = 255 & (bT1 ^ bI);

            // 加上常量
            bT0 = 255 & (bT2 + 253);

            // 左移7位与右移1位的结果异或
            bT1 = 255 & (bT0 << 7);
            bT2 = 255 & (bT1 ^ (255 & (bT0 >> 1)));
            // 减去常量
            bT0 = 255 & (bT2 - 0x3);

            // 循环左移5位
            bT1 = 255 & (bT0 << 5);
            bT2 = 255 & (bT0 >> 3);
            bT0 = 255 & (bT1 | bT2);

            // 最终与密钥进行异或操作
            bT1 = 255 & (bT0 ^ bK);

            // 限制在8位内
            bT2 = 255 & bT1;

            input[i] = (char) bT2;
        }

        // 返回解密结果
        return new String(input);
    }
}

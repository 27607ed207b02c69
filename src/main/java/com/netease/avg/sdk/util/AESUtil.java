package com.netease.avg.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 of request and answer bodies, Base64 on the wire. The key and IV are a
 * setting (system properties "a13.aes.key" and "a13.aes.iv", 16 characters each) shared with the
 * server the app talks to.
 */
public class AESUtil {

    private static byte[] setting(String name, String def) {
        String value = System.getProperty(name);
        if (value == null || value.length() != 16) {
            value = def;
        }
        return value.getBytes(StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(setting("a13.aes.key", "a13avgdefaultkey"), "AES"),
                new IvParameterSpec(setting("a13.aes.iv", "a13avgdefaultiv0")));
        return cipher;
    }

    public static String aes128Encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String aes128Decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

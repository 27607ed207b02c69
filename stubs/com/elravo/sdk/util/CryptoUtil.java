// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.util.CryptoUtil, only the members the app calls.
// AES with the Base64 key the caller hands over: encrypt gives the cipher text in Base64, decrypt takes the raw
// cipher bytes; a bad key or text gives null.
package com.elravo.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static java.lang.String encrypt(java.lang.String p0, java.lang.String p1) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(p1));
            byte[] out = cipher.doFinal(p0.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] p0, java.lang.String p1) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(p1));
            return cipher.doFinal(p0);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(String base64Key) {
        return new SecretKeySpec(Base64.decode(base64Key, Base64.DEFAULT), "AES");
    }
}

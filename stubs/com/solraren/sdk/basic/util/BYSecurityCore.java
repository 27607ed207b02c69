// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYSecurityCore, only the members the app calls.
// Encrypts the values the SDK keeps (AES, Base64 text); decrypt of a text that is not such a value gives "".
package com.solraren.sdk.basic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BYSecurityCore {
    private static final BYSecurityCore INSTANCE = new BYSecurityCore();
    private SecretKeySpec key;

    public static BYSecurityCore getInstance() { return INSTANCE; }

    private synchronized SecretKeySpec key() throws Exception {
        if (key == null) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(BYSecurityCore.class.getName().getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }
        return key;
    }

    public String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

package com.netease.yq.common.adsdk.ad.tool;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (encrypt with key1, decrypt with key2, encrypt with key3) in ECB mode with PKCS5 padding.
 */
public class DES {
    public byte[] TripleDesEncrypt(byte[] key1, byte[] key2, byte[] key3, byte[] data) throws Exception {
        byte[] key = new byte[24];
        System.arraycopy(key1, 0, key, 0, 8);
        System.arraycopy(key2, 0, key, 8, 8);
        System.arraycopy(key3, 0, key, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }
}

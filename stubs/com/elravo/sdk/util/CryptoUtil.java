// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.util.CryptoUtil, only the members the app calls.
package com.elravo.sdk.util;

public class CryptoUtil {
    public static java.lang.String encrypt(java.lang.String p0, java.lang.String p1) { return ""; }
    public static byte[] decrypt(byte[] p0, java.lang.String p1) { return (byte[]) standin.ads.AdStandIns.make(byte[].class, 1); }
}

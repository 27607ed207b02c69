// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.Base64Util, only the members the app calls.
package com.elravo.baseutil;

public class Base64Util {
    public static byte[] decode(java.lang.String p0) { return (byte[]) standin.ads.AdStandIns.make(byte[].class, 1); }
}

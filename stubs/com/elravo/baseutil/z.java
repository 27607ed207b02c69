// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.z, only the members the app calls.
package com.elravo.baseutil;

public class z {
    public static boolean b(java.lang.String p0) { return false; }
    public static boolean a(java.lang.String p0, java.lang.String p1) { return false; }
    public static boolean c(java.lang.String p0) { return false; }
    public static boolean a(java.lang.Object p0, java.lang.String p1) { standin.ads.AdStandIns.keep(z.class, p0); return false; }
}

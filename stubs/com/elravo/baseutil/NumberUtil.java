// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.NumberUtil, only the members the app calls.
package com.elravo.baseutil;

public class NumberUtil {
    public static double parseDouble(java.lang.String p0, double p1) { return 0d; }
    public static double parseDouble(java.lang.Object p0, double p1) { standin.ads.AdStandIns.keep(NumberUtil.class, p0); return 0d; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.iso.ReflectInvoker, only the members the app calls.
package com.elravo.sdk.iso;

public class ReflectInvoker {
    public static java.lang.Object invokeMethod(com.elravo.api.IRewardsQueryCallback p0, java.lang.Object[] p1, java.lang.String p2, java.lang.String p3, java.lang.String p4) { standin.ads.AdStandIns.keep(ReflectInvoker.class, p0); return null; }
    public static void invoke(java.lang.Object[] p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { }
    public static java.lang.Object getFieldValue(java.lang.Object p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { standin.ads.AdStandIns.keep(ReflectInvoker.class, p0); return null; }
}

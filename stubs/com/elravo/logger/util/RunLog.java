// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.logger.util.RunLog, only the members the app calls.
package com.elravo.logger.util;

/**
 * Every overload does nothing, or only keeps its object argument, so this stub writes no log
 * output, unlike the SDK's logger, which writes its messages.
 */
public class RunLog {
    public static void d(java.lang.String p0, java.lang.String p1, java.lang.String p2) { }
    public static void i(java.lang.String p0, java.lang.String p1, java.lang.String p2) { }
    public static void w(java.lang.String p0, java.lang.String p1, java.lang.String p2) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.Throwable p3) { }
    public static void w(java.lang.String p0, java.lang.String p1) { }
    public static void i(java.lang.String p0, java.lang.String p1) { }
    public static void d(java.lang.String p0, java.lang.String p1) { }
    public static void e(java.lang.String p0, java.lang.String p1) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Throwable p2) { }
    public static void d(java.lang.String p0, java.lang.String p1, boolean p2, java.lang.String p3) { }
    public static void d(java.lang.String p0, java.lang.String p1, boolean p2) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Exception p2) { }
    public static void d(java.lang.String p0, java.lang.String p1, java.lang.Object[] p2) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Object p2, int p3) { standin.ads.AdStandIns.keep(RunLog.class, p2); }
    public static void i(java.lang.String p0, java.lang.String p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(RunLog.class, p2); }
    public static void i(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, int p5) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.String p2) { }
    public static void w(java.lang.String p0, java.lang.String p1, java.lang.Object[] p2) { }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, java.lang.Object p4) { standin.ads.AdStandIns.keep(RunLog.class, p4); }
}

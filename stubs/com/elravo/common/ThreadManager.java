// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.common.ThreadManager, only the members the app calls.
package com.elravo.common;

public class ThreadManager {
    public static java.lang.Object post(int p0, java.lang.Runnable p1) { return null; }
    public static void removeRunnable(java.lang.Runnable p0) { }
    public static java.lang.Object post(int p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(ThreadManager.class, p1); return null; }
    public static void postDelayed(int p0, java.lang.Runnable p1, long p2) { }
    public static void setThreadProvider(com.elravo.api.AbsThreadProvider p0) { standin.ads.AdStandIns.keep(ThreadManager.class, p0); }
    public static java.lang.Object postDelayed(int p0, java.lang.Runnable p1, int p2) { return null; }
    public static void execute(java.lang.Runnable p0) { }
}

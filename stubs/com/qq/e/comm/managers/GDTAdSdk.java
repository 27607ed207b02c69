// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.managers.GDTAdSdk, only the members the app calls.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public static java.lang.Object getGDTAdManger() { return null; }
    public static void initWithoutStart(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(GDTAdSdk.class, p0); standin.ads.AdStandIns.keep(GDTAdSdk.class, p1); standin.ads.AdStandIns.loaded(GDTAdSdk.class); }
    public static java.lang.Object start(java.lang.Object p0) { standin.ads.AdStandIns.keep(GDTAdSdk.class, p0); standin.ads.AdStandIns.loaded(GDTAdSdk.class); return null; }
    public interface OnStartListener {
    }
}

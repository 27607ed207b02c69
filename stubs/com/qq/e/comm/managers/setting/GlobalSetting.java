// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.managers.setting.GlobalSetting, only the members the app calls.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static java.lang.Object setEnableCollectAppInstallStatus(boolean p0) { return null; }
    public static void setAgreeReadPrivacyInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(GlobalSetting.class, p0); }
    public static void setChannel(java.lang.Object p0) { standin.ads.AdStandIns.keep(GlobalSetting.class, p0); }
    public static void setPersonalizedState(int p0) { }
}

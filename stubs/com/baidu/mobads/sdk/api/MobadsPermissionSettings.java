// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.MobadsPermissionSettings, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setLimitPersonalAds(java.lang.Object p0) { standin.ads.AdStandIns.keep(MobadsPermissionSettings.class, p0); }
}

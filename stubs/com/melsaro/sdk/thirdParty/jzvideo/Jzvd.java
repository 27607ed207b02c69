// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.jzvideo.Jzvd, only the members the app calls.
package com.melsaro.sdk.thirdParty.jzvideo;

public class Jzvd {
    public static void clearSavedProgress(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(Jzvd.class, p0); standin.ads.AdStandIns.keep(Jzvd.class, p1); }
    public static void goOnPlayOnPause() { }
    public static void goOnPlayOnResume() { }
}

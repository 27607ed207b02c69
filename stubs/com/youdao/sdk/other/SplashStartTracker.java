// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.SplashStartTracker, only the members the app calls.
package com.youdao.sdk.other;

public class SplashStartTracker {
    public static void onFirstShotShown() { }
    public static int getHotStart() { return 0; }
}

package com.netease.yq.common.adsdk.tools.utils;

public class StatusbarImmersiveUtil {
    public static java.lang.Object immersiveNoFullscreenAfterShowPopupWindowOrDialog(android.view.View p0) { return null; }
    public java.lang.Object darkMode(android.view.Window p0, int p1, float p2, boolean p3) { return null; }
    public static void immersive(com.netease.yq.common.adsdk.view.common.activity.CommonAdFullScreenViewActivity p0) {}
}

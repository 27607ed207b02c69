/*
 * Always reports the rotate sensor as off, whatever activity is passed.
 */
package com.netease.yq.common.adsdk.tools.utils;

public class AdSensorUtil {
    public static boolean isRotateSensorEnabled(androidx.fragment.app.FragmentActivity p0) { return false; }
}

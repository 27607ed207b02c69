package com.netease.ntunisdk.util;

import android.os.Build;

public class DeviceInfo {
    public static Object getBrand() { return Build.BRAND; }
    /** The build string the device's system shows for itself. */
    public static Object getRom() { return Build.DISPLAY; }
}

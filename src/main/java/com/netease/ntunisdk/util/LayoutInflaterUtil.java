package com.netease.ntunisdk.util;

import android.app.Activity;

public class LayoutInflaterUtil {
    public static Object from(Activity arg0) { return null; }
}

package com.netease.ntunisdk.util;

import android.content.Context;

public class DisplayUtil {
    public static Object dipToPx(Context arg0, float arg1) { return null; }
}

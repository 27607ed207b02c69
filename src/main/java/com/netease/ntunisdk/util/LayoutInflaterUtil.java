package com.netease.ntunisdk.util;

import android.app.Activity;

public class LayoutInflaterUtil {
    public static android.view.LayoutInflater from(Activity arg0) { return android.view.LayoutInflater.from(arg0); }
}

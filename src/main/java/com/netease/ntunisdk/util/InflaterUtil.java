package com.netease.ntunisdk.util;

import android.view.LayoutInflater;
import android.content.Context;

public class InflaterUtil {
    public static LayoutInflater getInflater(Context arg0) { return null; }
}

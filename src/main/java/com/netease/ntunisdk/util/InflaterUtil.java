package com.netease.ntunisdk.util;

import android.view.LayoutInflater;
import android.content.Context;

public class InflaterUtil {
    /** The layout inflater of context (null without one). */
    public static LayoutInflater getInflater(Context context) {
        return context == null ? null : LayoutInflater.from(context);
    }
}

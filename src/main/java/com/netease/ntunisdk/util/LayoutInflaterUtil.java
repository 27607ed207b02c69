/*
 * Gets an Activity's LayoutInflater through LayoutInflater.from.
 */
package com.netease.ntunisdk.util;

import android.app.Activity;

public class LayoutInflaterUtil {
    public static android.view.LayoutInflater from(Activity activity) { return android.view.LayoutInflater.from(activity); }
}

/*
 * Opens the app-private SharedPreferences file of the given name through the supplied Context.
 */
package com.netease.cloudmusic.android.corona.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPreferenceUtils {
    public static SharedPreferences getPreference(Context ctx, String preferenceName) {
        return ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }
}

/*
 * Opens a preferences file by name in private mode; getSharedPreferences is an alias of getPrefs.
 */
package com.netease.ntunisdk.util;

import android.content.SharedPreferences;
import android.content.Context;

public class SharedPrefsHelper {
    /** The private preferences file of that name. */
    public static SharedPreferences getPrefs(Context context, String name) {
        // context must not be null; Android returns the same SharedPreferences object for the same
        // name within a process.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return getPrefs(context, name);
    }
}

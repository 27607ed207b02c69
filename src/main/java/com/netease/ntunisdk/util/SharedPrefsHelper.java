package com.netease.ntunisdk.util;

import android.content.SharedPreferences;
import android.content.Context;

public class SharedPrefsHelper {
    public static boolean getPrefs(boolean arg0, String arg1) { return false; }
    public static SharedPreferences getSharedPreferences(Context arg0, String arg1) { return null; }
}

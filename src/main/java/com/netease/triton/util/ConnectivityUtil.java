package com.netease.triton.util;

import android.content.Context;

public class ConnectivityUtil {
    public static boolean isNetworkConnected(Context arg0) { return false; }
}

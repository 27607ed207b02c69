/*
 * Stand-in for the NetEase common helper library: com.netease.commonhelper.utils.HelperUtils (outside code, not served by any registry).
 * Only the members the app calls.
 */
package com.netease.commonhelper.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HelperUtils {
    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String readResponse(InputStream arg0) throws IOException {
        if (arg0 == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = arg0.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            arg0.close();
        }
    }
    /** ConnectivityManager.TYPE_* of the active network, or -1 when not connected. */
    public static int getConnectType(Context arg0) {
        ConnectivityManager cm = (ConnectivityManager) arg0.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
    public static String getAppVersionName(Context arg0) {
        try {
            PackageInfo info = arg0.getPackageManager().getPackageInfo(arg0.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}

package com.netease.ntunisdk.common.glide;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns "file://" URIs into plain file paths; other strings are returned unchanged.
 */
public class UriPathResolver {

    public static String getLocalPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        if (filePath.startsWith("file://")) {
            return Uri.parse(filePath).getPath();
        }
        return filePath;
    }
}

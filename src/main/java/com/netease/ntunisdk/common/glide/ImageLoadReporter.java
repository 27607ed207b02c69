package com.netease.ntunisdk.common.glide;

import android.util.Log;

/**
 * Records the outcome of each image load: id, url, size, time taken and the error, if any.
 */
public class ImageLoadReporter {
    private static final String TAG = "ImageLoadReporter";
    private static final ImageLoadReporter INSTANCE = new ImageLoadReporter();

    public static ImageLoadReporter getInstance() {
        return INSTANCE;
    }

    public void report(String id, String url, long size, long costMillis, String error) {
        if (error == null) {
            Log.d(TAG, "load ok, id=" + id + ", url=" + url + ", cost=" + costMillis + "ms");
        } else {
            Log.w(TAG, "load failed, id=" + id + ", url=" + url + ", cost=" + costMillis + "ms, error=" + error);
        }
    }
}

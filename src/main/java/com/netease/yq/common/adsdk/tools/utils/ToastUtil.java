/*
 * Shows a long toast from any thread. Calls from other threads are posted to the main looper, so
 * the shared toast field is only read and written on the main thread, and each new message cancels
 * the one before it.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

public class ToastUtil {
    private static Toast toast;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showInternal(String str) {
        // Cancelling the previous toast keeps quick successive messages from queueing up behind
        // one another.
        if (null != toast) {
            toast.cancel();
        }
        toast = Toast.makeText(ContextHelper.getAppContext(), str, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToast(final String str) {
        try {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                showInternal(str);
            } else {
                mainHandler.post(() -> showInternal(str));
            }
        } catch (Exception e) {
            AdLog.e("ToastUtil Exception:" + e.getMessage());
        }
    }

}

/*
 * Shows a bottom-centred custom toast inflated from the data-update layout, using the Activity
 * stored in ToastUtil.sContext. It does nothing while that Activity is unset or finishing, and on
 * API 24 and 25 passes the toast through ToastUtil.reflectTNHandler before showing it. Any
 * exception is swallowed, so a failed toast never reaches the code that ran it.
 */
package com.netease.avg.a13.util;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.netease.avg.a13.R;

class ToastDataUpdateRunnable implements Runnable {

    public final ToastUtil toastUtil;

    @Override
    public void run() {
        try {
            if (ToastUtil.sContext == null || ToastUtil.sContext.isFinishing()) {
                return;
            }
            View view = ToastUtil.sContext.getLayoutInflater().inflate(R.layout.new_data_update_toast_layout, null);
            Toast toast = new Toast(ToastUtil.sContext);

            // The vertical offset is 40 sp turned into pixels by CommonUtil.sp2px for the current
            // Activity.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.sp2px(ToastUtil.sContext, 40.0F));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            int sdkVersion = Build.VERSION.SDK_INT;
            // Android 7.x: wrap the toast's internal handler
            if (sdkVersion >= 24 && sdkVersion < 26) {
                ToastUtil.reflectTNHandler(toast);
            }
            toast.show();
        } catch (Exception e) {
        }
    }

    public ToastDataUpdateRunnable(ToastUtil toastUtil) {
        this.toastUtil = toastUtil;
    }
}

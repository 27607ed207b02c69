/*
 * Shows short toasts on one registered Activity through a singleton. init stores the Activity and
 * a Handler; toast filters messages, then posts the display to that Handler. destroy drops both
 * and cancels pending posts.
 */
package com.netease.a14.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类，从SingletonHolder中获取唯一实例
 */
public class ToastUtil {
    private static Activity sContext;
    public static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();

        private SingletonHolder() {
        }
    }

    private static Handler mHandler;

    public static void destroy() {
        try {
            sContext = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {

        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
     * as the main one; a later call replaces both fields.
     */
    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    public void toast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The substring checks below also drop ordinary text, e.g. "connection lost" contains
        // "tion".
        if (message.equals("参数缺失")) {
            return;
        }
        // technical error messages are not shown to the user
        if (message.contains("java") || message.contains("tion") || message.contains("code") || message.contains("fail") || message.contains("out")) {
            return;
        }
        // Copied locally so a destroy after the null check cannot null it before post.
        final Handler handler = mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sContext != null && !sContext.isFinishing()) {
                            Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}

/*
 * Shows short Android toasts through one Handler and Context held in static fields, which init
 * sets and destroy clears. toast posts to that Handler, so the toast shows on the thread that
 * called init; calls made before init or after destroy show nothing.
 */
package com.netease.a13.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;
    private static Handler mHandler;

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    public static void init(Context context) {
        sContext = context;
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        mHandler = new Handler();
    }

    /**
     * Drops toasts still queued. A call before init is absorbed by the catch.
     */
    public static void destroy() {
        try {
            sContext = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {
        }
    }

    public void toast(final String text) {
        if(TextUtils.isEmpty(text)) {
            return;
        }
        // Text exactly equal to this fixed string is never shown.
        if(text.equals("\u53c2\u6570\u7f3a\u5931")){
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    private ToastUtil() {
    }

    public static class SingletonHolder {
        private static ToastUtil sInstance= new ToastUtil();

        private SingletonHolder() {
        }
    }
}

package com.netease.avg.a13.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;

/**
 * Stands in for the handler of a Toast's internal TN object: it hands every message to TN's own
 * handler but swallows the exceptions (such as a bad window token when the activity is gone)
 * that would otherwise crash the app.
 */
public class ProxyTNHandler extends Handler {

    private Handler mOriginal;

    public ProxyTNHandler(Object tn) {
        super(Looper.getMainLooper());
        try {
            Field field = tn.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            Object original = field.get(tn);
            if (original instanceof Handler) {
                mOriginal = (Handler) original;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (mOriginal == null) {
            return;
        }
        try {
            mOriginal.handleMessage(msg);
        } catch (Exception ignored) {
        }
    }
}

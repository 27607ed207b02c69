// Stand-in for com.sina.weibo.sdk.share.WbShareHandler, the old (pre-v10) Weibo share API that the served Weibo SDK
// 11.11.1 no longer has. doResultIntent reads the share result Weibo puts in its return intent
// ("_weibo_resp_errcode": 0 done, 1 cancelled, 2 failed, with "_weibo_resp_errstr") and reports it to the callback:
// a WbShareCallback of the served SDK (onComplete / onCancel / onError), or an old-API callback with
// onWbShareSuccess / onWbShareCancel / onWbShareFail. An intent without a result reports nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.common.UiError;

import java.lang.reflect.Method;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";
    public static final String KEY_ERRCODE = "_weibo_resp_errcode";
    public static final String KEY_ERRSTR = "_weibo_resp_errstr";
    public static final int WB_SHARE_OK = 0;
    public static final int WB_SHARE_CANCEL = 1;
    public static final int WB_SHARE_FAIL = 2;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void doResultIntent(Intent intent, Object callback) {
        if (intent == null || callback == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(KEY_ERRCODE)) {
            return;
        }
        int code = extras.getInt(KEY_ERRCODE, -1);
        String message = extras.getString(KEY_ERRSTR);
        if (callback instanceof WbShareCallback) {
            WbShareCallback cb = (WbShareCallback) callback;
            if (code == WB_SHARE_OK) {
                cb.onComplete();
            } else if (code == WB_SHARE_CANCEL) {
                cb.onCancel();
            } else {
                cb.onError(new UiError(code, message, message));
            }
            return;
        }
        String name = code == WB_SHARE_OK ? "onWbShareSuccess" : code == WB_SHARE_CANCEL ? "onWbShareCancel" : "onWbShareFail";
        try {
            Method method = callback.getClass().getMethod(name);
            method.invoke(callback);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, callback.getClass().getName() + " has no " + name);
        } catch (Exception e) {
            Log.w(TAG, "share result callback failed", e);
        }
    }
}

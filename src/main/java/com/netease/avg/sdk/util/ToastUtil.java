/*
 * Shows short toasts on the Activity given to init, after rewriting or dropping raw error texts.
 * init stores the Activity, and a Handler bound to the calling thread's Looper, in static fields;
 * each toast method posts its work to that Handler, and before init every call returns silently.
 * toast maps network and exception-like messages to generic Chinese texts, toastCenter maps fewer
 * and centers the result, and toastNoVersion shows the text unchanged.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    private static Handler mHandler;
    private static Activity sContext;

    /**
     * Must run on a thread with a Looper, normally the UI thread, because new Handler() binds to
     * the current thread's Looper and all toasts are posted there; calling it again replaces both
     * the Activity and the Handler.
     */
    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    /**
     * Checks run in order, and the suppression checks see the rewritten text: "login fail 未登陆"
     * contains fail, becomes 网络异常, and is then shown rather than dropped.
     */
    public void toast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String toastText = text;
        if (toastText.contains("UnknownHostException")) {
            toastText = "网络未连接";
        }
        if (toastText.contains("Timeout")) {
            toastText = "网络异常";
        }
        // Broad substring match: any text containing java, tion, code, fail or out becomes 网络异常
        // (network error), for example "Connection refused" through tion; the earlier 网络未连接
        // (network not connected) contains none of these and is kept.
        if (toastText.contains("java") || toastText.contains("tion")
                || toastText.contains("code") || toastText.contains("fail")
                || toastText.contains("out")) {
            toastText = "网络异常";
        }
        // Messages about a missing order, an account problem or not being logged in are dropped
        // without a toast.
        if (toastText.contains("订单不存在")) {
            return;
        }
        if (toastText.contains("账号异常")) {
            return;
        }
        if (toastText.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String finalText = toastText;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skipped when the Activity is finishing, and any exception from Toast is
                    // swallowed.
                    if (sContext != null && !sContext.isFinishing()) {
                        Toast.makeText(sContext, finalText, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                }
            }
        });
    }

    /**
     * Unlike toast, it lacks the broad substring rewrite, so "Connection refused" is shown as it
     * stands.
     */
    public void toastCenter(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String toastText = text;
        if (toastText.contains("UnknownHostException")) {
            toastText = "网络未连接";
        }
        if (toastText.contains("Timeout")) {
            toastText = "网络异常";
        }
        if (toastText.contains("订单不存在")) {
            return;
        }
        if (toastText.contains("账号异常")) {
            return;
        }
        if (toastText.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String finalText = toastText;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext != null && !sContext.isFinishing()) {
                        Toast toast = Toast.makeText(sContext, finalText, Toast.LENGTH_SHORT);
                        try {
                            // getView() can return null for text toasts on newer Android versions;
                            // the resulting exception is caught, only the text centering is
                            // skipped, and the toast is still placed at screen center.
                            TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
                            if (null != tv) {
                                tv.setGravity(Gravity.CENTER);
                            }
                        } catch (Exception e) {
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the text exactly as given, with no rewrites or suppression; only empty text or a
     * missing Handler stops it.
     */
    public void toastNoVersion(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
               try {
                   if (sContext != null && !sContext.isFinishing()) {
                       Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                   }
               }catch (Exception e) {
               }
            }
        });
    }

    private ToastUtil() {
    }

    /**
     * Lazy singleton: SingletonHolder, and with it the single instance, is initialized on the
     * first call, and class initialization guarantees one instance across threads.
     */
    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();

        private SingletonHolder() {
        }
    }

}

/*
 * Shows short on-screen messages for whichever Activity was last passed to init. Each public
 * method first rewrites or filters its input on the calling thread, then posts a Runnable to the
 * shared Handler. That Runnable re-checks the shared Activity before building and showing the
 * toast, and swallows every exception. init must be called before anything is shown, because each
 * posting method returns silently while the Handler is null. ToastDataUpdateRunnable reads the
 * same package-visible Activity field and uses reflectTNHandler on API 24 and 25.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * Created by init on the calling thread, so every posted Runnable runs on that thread's
     * Looper; while it is null, each posting method returns without showing anything.
     */
    private static Handler mHandler;

    /**
     * Package-visible so ToastDataUpdateRunnable can read it. Posted Runnables check it for null
     * and isFinishing when they run, because the Activity can change or close between posting and
     * running.
     */
    static Activity sContext;

    private ToastUtil() {
    }

    /**
     * Holder-class idiom: the single instance is created when getInstance first touches this
     * class, and the JVM's class initialisation makes that creation happen once without explicit
     * locking.
     */
    public static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();

        private SingletonHolder() {
        }
    }

    /**
     * Reads the Toast's private mTN object and replaces that object's mHandler field with a
     * ProxyTNHandler built around it. Set is the last step, so if any lookup or access throws, the
     * exception is swallowed and the toast is left as it was.
     */
    static void reflectTNHandler(Toast toast) {
        try {
            Class<?> toastClass = toast.getClass();
            String mTN = "mTN";
            Field tnField = toastClass.getDeclaredField(mTN);
            if (tnField == null) {
                return;
            }
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            if (tn == null) {
                return;
            }
            String mHandlerStr = "mHandler";
            Field mHandlerField = tn.getClass().getDeclaredField(mHandlerStr);
            if (mHandlerField == null) {
                return;
            }
            mHandlerField.setAccessible(true);
            mHandlerField.set(tn, new ProxyTNHandler(tn));
        } catch (Exception e) {}
    }

    /**
     * Must run on a thread that has a Looper, normally the main thread, because the no-argument
     * Handler constructor binds to the current thread's Looper. Calling it again replaces both the
     * Activity and the Handler.
     */
    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    public void toast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Rewrites raw error text before showing it, for example "java.net.SocketTimeoutException"
        // contains "Timeout" and becomes the generic network-error text, while an
        // UnknownHostException message becomes the not-connected text.
        String content = "网络异常";
        if (message.contains("UnknownHostException")) {
            message = "网络未连接";
        }
        if (message.contains("Timeout")) {
            message = content;
        }
        // Catches remaining technical text such as "HttpException code 500", which contains
        // "tion". This check also hits ordinary messages that contain these fragments. toastCenter
        // and toastTop skip this step.
        if (message.contains("java") || message.contains("tion")
                || message.contains("code") || message.contains("fail")) {
            message = content;
        }
        final String finalText = message;
        // Order-missing, account-error and not-logged-in messages are dropped, not shown, and the
        // check runs after the rewriting above.
        if (finalText.contains("订单不存在")) {
            return;
        }
        if (finalText.contains("账号异常")) {
            return;
        }
        if (finalText.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, finalText, Toast.LENGTH_SHORT);
                    try {
                        // Centres the text inside the default toast view. If getView returns null,
                        // the exception is caught here so the toast is still shown.
                        TextView txt_msg = (TextView) toast.getView().findViewById(android.R.id.message);
                        if (txt_msg != null) {
                            txt_msg.setGravity(Gravity.CENTER);
                        }
                    } catch (Exception e) {
                    }
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same rewriting and dropping as toast, except for the "java"/"tion"/"code"/"fail"
     * replacement. The toast is also placed in the middle of the screen.
     */
    public void toastCenter(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String content = "网络异常";
        if (message.contains("UnknownHostException")) {
            message = "网络未连接";
        }
        if (message.contains("Timeout")) {
            message = content;
        }
        final String finalMessage = message;
        if (finalMessage.contains("订单不存在")) {
            return;
        }
        if (finalMessage.contains("账号异常")) {
            return;
        }
        if (finalMessage.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, finalMessage, Toast.LENGTH_SHORT);
                    try {
                        TextView txt_msg = (TextView) toast.getView().findViewById(android.R.id.message);
                        if (txt_msg != null) {
                            txt_msg.setGravity(Gravity.CENTER);
                        }
                    } catch (Exception e) {
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /** The same as toastIntegral (jifen: points). */
    public void toastJifen(int integral) {
        toastIntegral(integral);
    }

    /**
     * Shows the first-share reward toast with the given count appended, for example 5 gives
     * "…次元券+5". The toast sits above the bottom edge by the dp_75 dimension.
     */
    public void toastIntegral(int integral) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    View view = sContext.getLayoutInflater().inflate(R.layout.ji_fen_layout, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setText("今日首次分享，次元券+" + integral);
                    Toast toast = new Toast(sContext);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getDimens(sContext, R.dimen.dp_75));
                    int duration = 0;
                    // duration + 1 is 1, the value of Toast.LENGTH_LONG.
                    toast.setDuration(duration + 1);
                    toast.setView(view);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the message verbatim, with no error rewriting or dropping. The one exception is the
     * recharge-success text, which is suppressed when AVG.mChannel equals one particular channel
     * name.
     */
    public void toastNoVersion(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("360_assistant".equals(AVG.mChannel) && message.equals("充值成功")) {
            return;
        }
        final String finalMessage = message;
        if (TextUtils.isEmpty(finalMessage)) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast.makeText(sContext, finalMessage, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * No empty check: result is shown as given, even when null or empty, in a custom centred
     * layout with a rounded gradient background.
     */
    public void toastReserveInfo(String result, final int tag) {
        if (mHandler == null || sContext == null) {
            return;
        }
        final String finalResult = result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    View view = sContext.getLayoutInflater().inflate(R.layout.reserve_info_layout, null);
                    CommonUtil.setGradientBackground(view, sContext, 4.0F, "#A9000000");
                    // A tag of 0 hides the marker view; any other value leaves it visible.
                    if (tag == 0) {
                        View flag = view.findViewById(R.id.tag);
                        flag.setVisibility(View.GONE);
                    }
                    TextView text = view.findViewById(R.id.info);
                    text.setText(finalResult);
                    Toast toast = new Toast(sContext);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // 0 is Toast.LENGTH_SHORT.
                    toast.setDuration(0);
                    toast.setView(view);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same rewriting and dropping as toastCenter, but the plain text toast stays up for
     * LENGTH_LONG and is pinned near the top.
     */
    public void toastTop(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String content = "网络异常";
        if (message.contains("UnknownHostException")) {
            message = "网络未连接";
        }
        if (message.contains("Timeout")) {
            message = content;
        }
        final String finalMessage = message;
        if (finalMessage.contains("订单不存在")) {
            return;
        }
        if (finalMessage.contains("账号异常")) {
            return;
        }
        if (finalMessage.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, finalMessage, Toast.LENGTH_LONG);
                    // The top offset is 75 sp turned into pixels, so it follows the user's
                    // text-size setting.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.sp2px(sContext, 75.0F));
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    public void toastDataUpdate() {
    }
}

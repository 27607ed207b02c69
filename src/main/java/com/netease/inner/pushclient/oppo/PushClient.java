/*
 * Registers the app with HeytapPushManager and relays the result. registerPush initialises the SDK
 * and registers with one shared static callback. On result code 0 that callback saves the
 * registration ID through PushManager and broadcasts it to this app; every other result is only
 * logged. registerPush must run first, because the callback uses the Context that registerPush
 * stores in a static field.
 */
package com.netease.inner.pushclient.oppo;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.ntunisdk.base.PatchPlaceholder;
import com.netease.push.utils.PushLog;

/**
 * OPPO Push代理类
 */
public class PushClient {
    private static final String TAG = "NGPush_OPPO" + PushClient.class.getSimpleName();

    private void patchPlaceholder() {
        PushLog.i(TAG, PatchPlaceholder.class.getSimpleName());
    }

    /**
     * Written by registerPush and read by the callback when it stores and broadcasts the ID.
     */
    private static Context myCtx = null;
    private static ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s) {
            // Only code 0 is success, and then s holds the registration ID; otherwise s is logged
            // as the failure message.
            if (i == 0) {
                showResult("注册成功", "registerId:" + s);
                PushLog.d(TAG, "mRegId=" + s);
                // Saved with PushManager under the "oppo" channel before the broadcast goes out.
                PushManager.getInstance().setRegistrationID(myCtx, "oppo", s);
                broadcastRegid(myCtx, s);
            } else {
                showResult("注册失败", "code=" + i + ",msg=" + s);
            }
        }

        @Override
        public void onUnRegister(int i) {
            if (i == 0) {
                showResult("注销成功", "code=" + i);
            } else {
                showResult("注销失败", "code=" + i);
            }
        }

        @Override
        public void onGetPushStatus(int i, int i1) {
            // Normal only when code and status are both 0; for example, code=0,status=1 is logged
            // as an error.
            if (i == 0 && i1 == 0) {
                showResult("Push状态正常", "code=" + i + ",status=" + i1);
            } else {
                showResult("Push状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {
            if (i == 0 && i1 == 0) {
                showResult("通知状态正常", "code=" + i + ",status=" + i1);
            } else {
                showResult("通知状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onError(int i, String s) {
            showResult("Push 错误", "code=" + i + ",status=" + s);
        }

        @Override
        public void onSetPushTime(int i, String s) {
            showResult("SetPushTime", "code=" + i + ",result:" + s);
        }
    };

    public PushClient() {
        PushLog.i(TAG, "PushClient constructed");
    }

    /**
     * 注册oppo push
     *
     * @param context 上下文
     * @param appId   appId
     * @param appKey  appkey
     */
    public static void registerPush(Context context, final String appId, final String appKey) {
        PushLog.i(TAG, String.format("registerPush, appid:%s, appkey:%s", appId, appKey));
        myCtx = context;
        PushLog.i(TAG, "AppId:" + appId);
        PushLog.i(TAG, "appKey:" + appKey);
        try {
            PushLog.i(TAG, "初始化注册调用register接口");
            // The SDK is initialised before register; exceptions from these calls are only
            // printed, not rethrown.
            HeytapPushManager.init(myCtx, true);

            HeytapPushManager.register(myCtx, appId, appKey, mPushCallback);
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查当前设备是否支持OPPOPush
     */
    public static boolean checkSupportOPPOPush(Context context) {
        PushLog.i(TAG, "checkSupportOPPOPush:" + context);
        boolean isSupport = false;

        // Initialises the SDK itself, so this check works even before registerPush.
        HeytapPushManager.init(context, true);
        isSupport = HeytapPushManager.isSupportPush(context);

        PushLog.i(TAG, "This phone is SupportOPPOPush:" + isSupport);
        return isSupport;
    }

    /**
     * 将registerId广播出去
     *
     * @param context 上下文
     * @param regId   regId
     */
    private static void broadcastRegid(Context context, String regId) {
        // The intent is limited to this app's package and to receivers holding the permission
        // named by the package name plus ".permission.ngpush".
        Intent intent = PushClientReceiver.createNewIDIntent();
        intent.putExtra("devid", regId);
        intent.setPackage(context.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regId);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ngpush");
    }

    /**
     * Results go only to the debug log.
     */
    private static void showResult(String title, String msg) {
        PushLog.d(TAG, title + ":" + msg);
    }
}

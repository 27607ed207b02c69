/*
 * Plugs the push client into the unisdk application lifecycle. On application create, the base
 * handling runs first. The Application is then passed to PushManager.applicationLifeListenInner.
 * The channel is reported as ngpush.
 */
package com.netease.ntunisdk;

import android.app.Application;
import android.content.Context;

import com.netease.ntunisdk.base.SdkApplication;
import com.netease.push.utils.PushLog;
import com.netease.pushclient.PushManager;

/**
 * 支持unisdk。
 */
public class ApplicationNgPush extends SdkApplication {
    private static final String TAG = ApplicationNgPush.class.getSimpleName();

    public ApplicationNgPush(Context context) {
        super(context);
    }

    @Override
    public void handleOnApplicationOnCreate(Context ctx, Application app) {
        super.handleOnApplicationOnCreate(ctx, app);
        // Any exception is logged and swallowed, so a push setup failure does not stop application
        // start. The stack trace is printed only in debug mode.
        try{
            PushManager.applicationLifeListenInner(app);
        }catch (Exception e){
            if(PushLog.isS_bDebug()){
                e.printStackTrace();
            }
            PushLog.e(TAG, "handleOnApplicationOnCreate -> e: " + e);
        }
    }

    @Override
    public String getChannel() {
        return "ngpush";  //与SdkNgPush.CHANNEL对应
    }
}

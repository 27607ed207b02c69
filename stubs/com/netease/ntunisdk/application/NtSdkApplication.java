/*
 * Stand-in for the NetEase game UniSDK: com.netease.ntunisdk.application.NtSdkApplication (outside code, not served by any registry).
 * The UniSDK's Application base class; without the SDK it is a plain android.app.Application.
 */
package com.netease.ntunisdk.application;

import android.app.Application;
import android.content.Context;

public class NtSdkApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}

/*
 * A contract for the life of an SDK instance: start, shutdown, their hot forms and restart, plus
 * callbacks for launch, start, stop and shutdown, each given a launch mode.
 */
package com.netease.android.extension.modular.base;

import com.netease.android.extension.modular.SDKLaunchMode;

public interface SDKInstance {
    void restart();
    void hotRestart();
    void hotShutdown();
    void hotStart();
    void onSDKLaunch(SDKLaunchMode arg0);
    void onSDKShutdown(SDKLaunchMode arg0);
    void onSDKStart(SDKLaunchMode arg0);
    void onSDKStop(SDKLaunchMode arg0);
    void shutdown();
    void start();
}

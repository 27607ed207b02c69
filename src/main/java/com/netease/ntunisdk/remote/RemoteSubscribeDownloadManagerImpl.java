/*
 * Singleton subscribe-download manager: each callback triggers the subscribe service check, and
 * the two boolean callbacks return false.
 */
package com.netease.ntunisdk.remote;

import androidx.annotation.Nullable;

import com.netease.ntunisdk.service.AdService;
import com.elravo.remote.subscribe.ISubscribeDownloadManager;

import org.json.JSONObject;

public class RemoteSubscribeDownloadManagerImpl implements ISubscribeDownloadManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static RemoteSubscribeDownloadManagerImpl instance;

    public static RemoteSubscribeDownloadManagerImpl getInstance() {
        if (null == instance) {
            synchronized (RemoteSubscribeDownloadManagerImpl.class) {
                if (null == instance) {
                    instance = new RemoteSubscribeDownloadManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onInitCheck(boolean isSubscribeModule) {
        // The check runs on every call, and the result is false whatever isSubscribeModule is.
        AdService.getSubscribeService().check();
        return false;
    }

    @Override
    public boolean onReceiveSubScribeRequest(@Nullable JSONObject subscribeInfo) {
        AdService.getSubscribeService().check();
        return false;
    }

    @Override
    public void onAppStatusUpload(JSONObject data) {
        AdService.getSubscribeService().check();
    }

}

/*
 * A lazily created singleton that fetches the application context on each call. The local methods
 * go through LocalBroadcastManager, which delivers only inside this process, while the IPC methods
 * register directly on the context. Each method quietly does nothing when the context is missing
 * or its receiver or intent is null, so an early registration is lost, not retried.
 */
package com.netease.yq.common.adsdk.tools.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 广告 SDK 的广播出口：进程内广播走 LocalBroadcastManager，跨进程广播注册在应用 Context 上。
 */
public class BroadCastHelper {
    /** 激励视频观看完成后补发的进程内广播。 */
    public static final String ACTION_REWARD_AD_WATCH_SUCCESS = "com.netease.yq.common.adsdk.reward.onWatchSuccess";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BroadCastHelper sInstance;

    public static BroadCastHelper getInstance() {
        if (sInstance == null) {
            synchronized (BroadCastHelper.class) {
                if (sInstance == null) {
                    sInstance = new BroadCastHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on each call rather than cached, so the helper starts working once the context
     * becomes available.
     */
    private Context context() {
        return ContextHelper.getAppContext();
    }

    public void registerLocalReceiver(String action, BroadcastReceiver receiver) {
        registerLocalReceiver(new IntentFilter(action), receiver);
    }

    public void registerLocalReceiver(IntentFilter filter, BroadcastReceiver receiver) {
        Context context = context();
        if (context == null || receiver == null) {
            return;
        }
        // A receiver registered here must be removed with unregisterLocalBroadcast, not
        // unregisterIPCBroadcast; the two registries are separate.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterLocalBroadcast(BroadcastReceiver receiver) {
        Context context = context();
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void sendLocalBroadcast(Intent intent) {
        Context context = context();
        if (context == null || intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void registerIPCReceiver(IntentFilter filter, BroadcastReceiver receiver) {
        Context context = context();
        if (context == null || receiver == null) {
            return;
        }
        context.registerReceiver(receiver, filter);
    }

    public void unregisterIPCBroadcast(BroadcastReceiver receiver) {
        Context context = context();
        if (context == null || receiver == null) {
            return;
        }
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver not registered
        // on it; that is logged, so unregistering twice only writes a log line.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            AdLog.e("BroadCastHelper unregisterIPCBroadcast: " + e.getMessage());
        }
    }

    public void notifyRewardAdWatchSuccess() {
        // Only receivers added through registerLocalReceiver with this action get it; an IPC
        // receiver does not.
        sendLocalBroadcast(new Intent(ACTION_REWARD_AD_WATCH_SUCCESS));
    }
}

package com.netease.avg.a13.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the game downloads going while the app is in the background; holds the one
 * DownLoadManager, created when the service starts.
 */
public class DownLoadService extends Service {

    private static DownLoadManager sDownLoadManager;

    /** The manager, or null before the service has started. */
    public static DownLoadManager getDownLoadManager() {
        return sDownLoadManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (sDownLoadManager == null) {
            sDownLoadManager = new DownLoadManager(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (sDownLoadManager != null) {
            sDownLoadManager.stopAllTask(DownLoadManager.mDownloadingGameId);
        }
        super.onDestroy();
    }
}

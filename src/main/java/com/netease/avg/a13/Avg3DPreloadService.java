package com.netease.avg.a13;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.netease.avg.sdk.util.SDCardUtil;

/**
 * Started before a 3D game opens so that its folders are ready; it stops itself once done.
 */
public class Avg3DPreloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SDCardUtil.getRealEngineDir();
        SDCardUtil.getGameResourceDir(1);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

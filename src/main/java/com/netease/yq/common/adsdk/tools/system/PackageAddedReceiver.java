/*
 * Receives package-added intents, ignores ones flagged as replacing an existing package, and after
 * a one-second delay asks AppChangeManager to notify the listeners waiting for that package.
 * Pending notifications are held per package name, so a repeat intent within the delay cancels the
 * pending one and restarts the timer.
 */
package com.netease.yq.common.adsdk.tools.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.HashMap;
import java.util.Map;

public class PackageAddedReceiver extends BroadcastReceiver {

    public static final String TAG = "PackageAddedReceiver";
    private int DELAY_TIME_IN_MILLIS = 1 * 1000;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * receiver.
     */
    private Handler handler = new Handler();

    /**
     * Maps a package name to its pending NotifyRunnable; the entry is removed when that runnable
     * runs.
     */
    private Map<String,Runnable> delayNotifyRunnableMap = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AdLog.d(TAG, "onReceive action:" + action);
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);
            String pkgName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME);
            boolean replace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            AdLog.d(TAG, "onReceive replace:" + replace + " pkgName:" + pkgName);
            if (replace) {
                return;
            } else {
                String pkgNames[] = null;
                // The package-name extra wins; otherwise a positive uid is resolved through
                // PackageManager, and only the first of the packages sharing that uid is used.
                if (!TextUtils.isEmpty(pkgName)) {
                    pkgNames = new String[]{pkgName};
                } else if (uid > 0) {
                    PackageManager pkgManager = context.getPackageManager();
                    pkgNames = pkgManager.getPackagesForUid(uid);
                }

                if (null != pkgNames && pkgNames.length >0) {
                    pkgName = pkgNames[0];
                    // Debounce: two intents for the same package 500 ms apart leave only the
                    // second runnable, which fires one second after it arrived.
                    if(delayNotifyRunnableMap.containsKey(pkgName)){
                        handler.removeCallbacks(delayNotifyRunnableMap.get(pkgName));
                    }
                    delayNotifyRunnableMap.put(pkgName,new NotifyRunnable(pkgName));
                    handler.postDelayed(delayNotifyRunnableMap.get(pkgName),DELAY_TIME_IN_MILLIS);
                }
            }

        }
    }

    public class NotifyRunnable implements Runnable{
        private String packageName;
        public NotifyRunnable(String packageName){
            this.packageName = packageName;
        }
        @Override
        public void run() {
            // Removing the entry after notifying lets a later install of the same package post a
            // new runnable.
            AppChangeManager.instance.notifyPackageAdded(packageName);
            delayNotifyRunnableMap.remove(packageName);
        }
    }

    }

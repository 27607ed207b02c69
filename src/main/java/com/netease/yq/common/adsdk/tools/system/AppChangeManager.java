/*
 * Tracks listeners that wait for a given package to be installed and tells them once it arrives.
 * init creates a PackageAddedReceiver and registers it for package-added broadcasts through
 * BroadCastHelper. It also creates a low-importance notification channel and registers a
 * NotifyViewReceiver, and destroy undoes this and drops all listeners. Callers register per
 * package name with addPackageAddedListener, and the receiver later calls notifyPackageAdded,
 * which fires each distinct ad id once and then empties that package's list.
 * sendPackageAddedBroadcast feeds a synthetic intent straight into the receiver, so the same path
 * runs without a system broadcast.
 */
package com.netease.yq.common.adsdk.tools.system;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.download.NotifyViewReceiver;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppChangeManager {
    /**
     * Each list holds a given listener at most once. add, remove, notify and destroy lock this map.
     */
    private Map<String,List<PackageAddedListener>> packageAddedGroupListeners = new HashMap<>();
    private BroadcastReceiver packageAddedReceiver;

    private static final String TAG = "AppChangeManager";
    /**
     * Stops init from running twice and gates registerPackageAddedReceiver and
     * unregisterPackageAddedReceiver; destroy resets it so init can run again.
     */
    private boolean isInited = false;
    /**
     * True once the package receiver has been handed to BroadCastHelper, so
     * registerPackageAddedReceiver does not register it a second time.
     */
    private boolean isRegister = false;
    private NotifyViewReceiver notifyViewReceiver;

    /**
     * Listeners are grouped by package name; getAdId drives de-duplication in notifyPackageAdded,
     * and a listener whose id is empty is dropped without being called.
     */
    public interface PackageAddedListener {
        String getAdId();
        void onPackageAdded(String packageName);
    }

    /**
     * The enum constant builds the single manager when the enum is initialised, and the static
     * field below exposes it.
     */
    public enum InstanceHolder {
        SINGLE;
        public AppChangeManager instance = new AppChangeManager();
    }

    public static final AppChangeManager instance = InstanceHolder.SINGLE.instance;

    /**
     * Empty package names and null listeners are ignored; the list is created lazily and put back
     * into the map each time, which changes nothing when it was already there.
     */
    public void addPackageAddedListener(String packageName,PackageAddedListener listener) {
        if (TextUtils.isEmpty(packageName) || null == listener) return;
        synchronized (packageAddedGroupListeners){
            List<PackageAddedListener> listeners = packageAddedGroupListeners.get(packageName);
            if(null == listeners){
                listeners = new ArrayList<>();
            }
            // Keeps the at-most-once rule of the map's lists, using the listener's equals.
            if(!listeners.contains(listener)){
                listeners.add(listener);
            }
            packageAddedGroupListeners.put(packageName,listeners);
        }
    }

    /**
     * The receiver is unregistered while the field still holds it, then the field is nulled, so
     * sendPackageAddedBroadcast does nothing until init runs again.
     */
    public void destroy(){
        isInited = false;
        BroadCastHelper.getInstance().unregisterIPCBroadcast(packageAddedReceiver);
        isRegister = false;
        packageAddedReceiver = null;
        synchronized (packageAddedGroupListeners){
            packageAddedGroupListeners.clear();
        }
        unregisterNotifyViewReceiver();
    }

    public void init(){
        if(isInited)
            return;

        // Set before registerPackageAddedReceiver, which does nothing unless isInited is already
        // true.
        isInited = true;
        packageAddedReceiver = new PackageAddedReceiver();
        registerPackageAddedReceiver();
        initLowNotificationChannel();
        registerNotifyViewReceiver();
    }

    /**
     * Runs only on API 26 and above, where channels exist; creating a channel whose id already
     * exists does not add a second one.
     */
    public void initLowNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("lofter_notification_low", "lofter_l", NotificationManager.IMPORTANCE_LOW);
            //设置推送消息的声音，这里设置为null，则不会有声音
            channel.setSound(null, null);
            channel.enableVibration(false);
            NotificationManager mNotificationManager = (NotificationManager) ContextHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Runs entirely under the map lock, so listener callbacks run on the caller's thread while add
     * and remove wait.
     */
    public void notifyPackageAdded(String pkgName){
        if(TextUtils.isEmpty(pkgName)) return;

        synchronized (packageAddedGroupListeners){
            List<PackageAddedListener> listeners = packageAddedGroupListeners.get(pkgName);
            if (null != listeners){
                Set<String> adIds = new HashSet<>();
                // Every listener is removed whether or not it was called, so each registration
                // fires at most once. Example: A and B with ad id "1" and C with "2" produce calls
                // to A and C only, and the list ends empty but stays in the map.
                for(Iterator<PackageAddedListener> ite = listeners.iterator();ite.hasNext();){
                    PackageAddedListener listener = ite.next();
                    String adId = listener.getAdId();
                    if(!TextUtils.isEmpty(adId) && !adIds.contains(adId)){
                        listener.onPackageAdded(pkgName);
                        adIds.add(adId);
                    }
                    ite.remove();
                }
            }
        }
    }

    /**
     * Any exception from registration is swallowed, so init still completes.
     */
    public void registerNotifyViewReceiver(){
        try {
            IntentFilter filter = new IntentFilter("com.lofter.android.ad.remoteViews.resume_pause_install");
            notifyViewReceiver = new NotifyViewReceiver();
            BroadCastHelper.getInstance().registerIPCReceiver(filter, notifyViewReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Requires init to have run and a receiver to exist; isRegister is set just before the call
     * into BroadCastHelper.
     */
    public void registerPackageAddedReceiver() {
        if(isInited){
            if(!isRegister){
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                // Package-added broadcasts carry the package as a package: URI, and an intent with
                // data matches only a filter that lists its scheme.
                filter.addDataScheme("package");

                if (packageAddedReceiver != null) {
                    AdLog.d(TAG,"registerPackageAddedReceiver");
                    isRegister = true;
                    BroadCastHelper.getInstance().registerIPCReceiver(filter,
                            packageAddedReceiver);
                }
            }
        }
    }

    /**
     * Drops the map entry once its list is empty, so a later add starts a fresh list.
     */
    public void removePackageAddedListener(String packageName,PackageAddedListener listener) {
        if (TextUtils.isEmpty(packageName) || null == listener) return;
        synchronized (packageAddedGroupListeners){
            List<PackageAddedListener> listeners = packageAddedGroupListeners.get(packageName);
            if(null != listeners && listeners.contains(listener)){
                listeners.remove(listener);
                if(listeners.size() == 0){
                    packageAddedGroupListeners.remove(packageName);
                }
            }
        }
    }

    /**
     * Calls onReceive directly on the current thread instead of broadcasting; the intent has no
     * replacing flag, so it passes the replace check and goes through the receiver's one-second
     * delay like a real install.
     */
    public void sendPackageAddedBroadcast(String pkgName){
        if(TextUtils.isEmpty(pkgName)) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PACKAGE_ADDED);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME,pkgName);
        if(packageAddedReceiver != null)
            packageAddedReceiver.onReceive(ContextHelper.getAppContext(),intent);
    }

    /**
     * Unlike destroy, this keeps the receiver object and all listeners, so
     * registerPackageAddedReceiver can register it again.
     */
    public void unregisterPackageAddedReceiver() {
        if(isInited && packageAddedReceiver != null){
            AdLog.d(TAG,"unregisterPackageAddedReceiver");
            BroadCastHelper.getInstance().unregisterIPCBroadcast(packageAddedReceiver);
            isRegister = false;
        }
    }

    public void unregisterNotifyViewReceiver(){
        try {
            BroadCastHelper.getInstance().unregisterIPCBroadcast(notifyViewReceiver);
        } catch (Exception e) {
        }
    }
}

/*
 * Keeps one shared registry of ad download listeners and passes view, last-action-time and theme
 * requests on to the DownloadManager singleton. Each listener method locks the list itself, so
 * listeners can be added, removed and copied from different threads.
 */
package com.netease.ntunisdk.remote;

import android.content.Context;

import com.netease.ntunisdk.download.manager.DownloadManager;
import com.elravo.remote.dl.AdDlListView;
import com.elravo.remote.dl.IAdDownloadListener;
import com.elravo.remote.dl.IRemoteAdDlManager;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdDlManagerImpl implements IRemoteAdDlManager {
    /**
     * Raw list used as its own lock; each method in this class that touches it synchronizes on it
     * first.
     */
    public final List listeners = new ArrayList();

    public volatile static RemoteAdDlManagerImpl instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock keeps two threads that both saw null from
     * each creating one.
     */
    public static RemoteAdDlManagerImpl getInstance() {
        if (null == instance) {
            synchronized (RemoteAdDlManagerImpl.class) {
                if (null == instance) {
                    instance = new RemoteAdDlManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void addDlListener(IAdDownloadListener adDownloadListener) {
        synchronized (listeners) {
            listeners.add(adDownloadListener);
        }
    }

    public List<IAdDownloadListener> getDownloadListeners() {
        synchronized (listeners) {
            // Returns a copy taken under the lock, so callers can iterate it while other threads
            // add or remove listeners.
            return new ArrayList<IAdDownloadListener>(listeners);
        }
    }

    @Override
    public void removeDlListener(IAdDownloadListener adDownloadListener) {
        synchronized (listeners) {
            listeners.remove(adDownloadListener);
        }
    }

    @Override
    public AdDlListView getView(Context context) {
        return DownloadManager.getInstance().getView(context);
    }

    @Override
    public long latestActionTime() {
        return DownloadManager.getInstance().getLatestActionTime();
    }

    @Override
    public void refreshTheme(boolean isNightMode) {
        DownloadManager.getInstance().refreshTheme(isNightMode);
    }
}

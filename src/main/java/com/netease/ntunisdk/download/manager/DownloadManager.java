package com.netease.ntunisdk.download.manager;

import com.elravo.remote.dl.AdDlListView;
import com.netease.ntunisdk.download.manager.view.AdnDlTaskCardView;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad app download tasks and the card views that list them. Every card shows the same
 * task list and follows the last theme set through refreshTheme.
 */
public class DownloadManager {
    private final List<AdnDlTask> tasks = new ArrayList<>();
    private final List<WeakReference<AdnDlTaskCardView>> views = new ArrayList<>();
    private boolean nightMode = true;

    /** A new card over the current tasks, in the current theme. */
    public synchronized AdDlListView getView(Context context) {
        final AdnDlTaskCardView view = new AdnDlTaskCardView(context);
        view.setNightMode(nightMode);
        view.setAdnDlTasks(tasks);
        view.setItemListener(new AdnDlTaskCardView.IItemListener() {
            @Override
            public void onItemRemoveClicked(int position) {
                // The card has already cancelled the task; it leaves the shared list here.
                synchronized (DownloadManager.this) {
                    if (position >= 0 && position < tasks.size()) {
                        tasks.remove(position);
                    }
                }
                refreshViews();
            }

            @Override
            public void onItemClicked(int position) {
                // The card acts on the click itself (pause, resume or install).
            }
        });
        views.add(new WeakReference<>(view));
        return view;
    }

    /**
     * The latest time the user acted on a task (the install click time), or 0 when none has
     * been acted on.
     */
    public synchronized long getLatestActionTime() {
        long latest = 0;
        for (AdnDlTask task : tasks) {
            latest = Math.max(latest, task.clickTime);
        }
        return latest;
    }

    public synchronized void refreshTheme(boolean arg0) {
        nightMode = arg0;
        for (AdnDlTaskCardView view : liveViews()) {
            view.setNightMode(arg0);
        }
    }

    private synchronized void refreshViews() {
        for (AdnDlTaskCardView view : liveViews()) {
            view.refresh();
        }
    }

    /** The cards still referenced; entries of collected cards are dropped on the way. */
    private List<AdnDlTaskCardView> liveViews() {
        List<AdnDlTaskCardView> live = new ArrayList<>();
        for (int i = views.size() - 1; i >= 0; i--) {
            AdnDlTaskCardView view = views.get(i).get();
            if (view == null) {
                views.remove(i);
            } else {
                live.add(view);
            }
        }
        return live;
    }

    private static final DownloadManager sInstance = new DownloadManager();
    public static DownloadManager getInstance() { return sInstance; }
}

/*
 * Passes each download task event on to a list of ISdkDownloadTaskCallback listeners, in the order
 * they were added. Additions lock the list, and each event loops over a copy taken under that
 * lock, so listeners run without the lock held. A listener added during dispatch never breaks the
 * loop in progress. There is no way to remove a listener, and onPreWorkerStart is not passed on.
 */
package com.netease.ntunisdk.download;

import androidx.annotation.Nullable;

import com.elravo.external.download.download.downloader.CreateTaskInfo;
import com.elravo.external.download.download.downloader.impl.DownloadWorker;
import com.elravo.external.download.download.downloader.impl.UcDownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleDownloadTaskCallback implements ISdkDownloadTaskCallback {

    /**
     * Guarded by its own monitor; duplicates are kept, so a listener added twice receives every
     * event twice.
     */
    private final ArrayList<ISdkDownloadTaskCallback> mDownloadTaskCallbackList = new ArrayList<>();

    public SimpleDownloadTaskCallback() {
        // Starts with no listeners.
        this(null);
    }

    public SimpleDownloadTaskCallback(@Nullable ISdkDownloadTaskCallback taskCallback) {
        // A null argument is ignored, so no null entry is added through this constructor.
        if (taskCallback != null) {
            addDownloadTaskCallback(taskCallback);
        }
    }

    /**
     * The copy reflects the listeners at the moment the event starts; one added mid-dispatch
     * receives only later events.
     */
    private List<ISdkDownloadTaskCallback> getCallbacksCp() {
        synchronized (mDownloadTaskCallbackList) {
            return new ArrayList<>(mDownloadTaskCallbackList);
        }
    }

    public void addDownloadTaskCallback(ISdkDownloadTaskCallback taskCallback) {
        synchronized (mDownloadTaskCallbackList) {
            // No null or duplicate check is made here.
            mDownloadTaskCallbackList.add(taskCallback);
        }
    }

    @Override
    public void onDownloadTaskRedirect(UcDownloadTask downloadTask, String url) {
        // Each forwarding method walks a fresh copy and skips null entries; the same pattern
        // repeats for every event below.
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskRedirect(downloadTask, url);
            }
        }
    }

    @Override
    public void onDownloadTaskStarted(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskStarted(downloadTask);
            }
        }
    }

    @Override
    public void onDownloadTaskSuccess(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskSuccess(downloadTask);
            }
        }
    }

    @Override
    public void onDownloadTaskFailed(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskFailed(downloadTask);
            }
        }
    }

    @Override
    public void onDownloadTaskRetry(UcDownloadTask downloadTask, int retryCount) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskRetry(downloadTask, retryCount);
            }
        }
    }

    @Override
    public void onDownloadTaskResume(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskResume(downloadTask);
            }
        }
    }

    @Override
    public void onDownloadTaskPause(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskPause(downloadTask);
            }
        }
    }

    @Override
    public void onDownloadTaskProgressUpdated(UcDownloadTask downloadTask, int progress) {
        // Progress is forwarded to each listener as a progress update.
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskProgressUpdated(downloadTask, progress);
            }
        }
    }

    @Override
    public void onDownloadTaskSpeedChanged(UcDownloadTask downloadTask, int bytesPerMs) {
        // The speed value is passed on unchanged in bytes per millisecond.
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskSpeedChanged(downloadTask, bytesPerMs);
            }
        }
    }

    @Override
    public void onDownloadTaskResponse(UcDownloadTask downloadTask, boolean isSupportRange, int fileLength,
                                       HashMap<String, String> headers) {
        // The same headers map instance reaches every listener.
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskResponse(downloadTask, isSupportRange, fileLength, headers);
            }
        }
    }

    @Override
    public void onDownloadTaskUpdateSegmentType(UcDownloadTask downloadTask, int segmentType) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onDownloadTaskUpdateSegmentType(downloadTask, segmentType);
            }
        }
    }

    @Override
    public void onTargetFileExist(CreateTaskInfo createTaskInfo) {
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            if (taskCallback != null) {
                taskCallback.onTargetFileExist(createTaskInfo);
            }
        }
    }

    /**
     * Intentionally empty: registered listeners never receive this event through this class.
     */
    @Override
    public void onPreWorkerStart(UcDownloadTask downloadTask, DownloadWorker startingWorker) {
        // do nothing
    }

    /**
     * Reached from SdkDownloadTask.cancel after the task's files are deleted.
     */
    @Override
    public void onTaskRemoved(UcDownloadTask downloadTask) {
        for (ISdkDownloadTaskCallback callback : getCallbacksCp()) {
            if (callback != null) {
                callback.onTaskRemoved(downloadTask);
            }
        }
    }

    @Override
    public boolean onInterceptDownloadWorkerRetry(UcDownloadTask downloadTask, DownloadWorker childWorker, int retryCount) {
        // Combines all answers with OR, and every listener is asked because |= does not
        // short-circuit; answers false, true, false give true, and an empty list gives false.
        boolean interceptState = false;
        for (ISdkDownloadTaskCallback taskCallback : getCallbacksCp()) {
            interceptState |= taskCallback.onInterceptDownloadWorkerRetry(downloadTask, childWorker, retryCount);
        }
        return interceptState;
    }
}

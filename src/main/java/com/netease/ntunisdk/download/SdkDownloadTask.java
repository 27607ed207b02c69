/*
 * A download task built on UcDownloader that keeps its SimpleDownloadTaskCallback so more
 * listeners can be added and task removal can be reported. prepareDownload must run before tasks
 * start. It changes which states may follow STARTED and initialises the downloader, using a custom
 * connection factory when the "enable_custom" config value is 1, which is the default. cancel
 * pauses an active task, deletes its files and then fires onTaskRemoved.
 */
package com.netease.ntunisdk.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.external.download.download.downloader.CreateTaskInfo;
import com.elravo.external.download.download.downloader.DownloadEnvironment;
import com.elravo.external.download.download.downloader.UcDownloader;
import com.elravo.external.download.download.downloader.impl.DownloadTaskState;
import com.elravo.external.download.download.downloader.impl.UcDownloadTask;
import com.elravo.external.download.download.downloader.impl.connection.IConnection;
import com.elravo.external.download.download.downloader.impl.connection.UrlConnection;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;

public class SdkDownloadTask extends UcDownloadTask {

    /**
     * The same object is handed to the superclass, so listeners added here receive the task's own
     * events.
     */
    public final SimpleDownloadTaskCallback taskCallback;

    public SdkDownloadTask(CreateTaskInfo createTaskInfo, @NonNull SimpleDownloadTaskCallback taskCallback) {
        super(createTaskInfo, taskCallback);
        this.taskCallback = taskCallback;
    }

    public static void prepareDownload(Context context) {
        // Sets the states allowed to follow STARTED to PENDING, PAUSE and FAILED; the map is
        // static, so this affects every task in the process.
        DownloadTaskState.STATE_TRANSFER_MAP.put(DownloadTaskState.STARTED,
                new DownloadTaskState[] {DownloadTaskState.PENDING, DownloadTaskState.PAUSE,
                        DownloadTaskState.FAILED});

        boolean isCustomEnable = isCustomEnabled();
        // A null environment leaves the downloader on its default connections.
        UcDownloader.init(context.getApplicationContext(), isCustomEnable ? createDownloadEnvironment() : null);
    }

    public static DownloadEnvironment createDownloadEnvironment() {
        DownloadEnvironment environment = new DownloadEnvironment();
        environment.setConnectionFactory(new DownloadEnvironment.ConnectionFactory() {
            @Override
            public IConnection createNewConnection(IConnection.IConnectionCallback iConnectionCallback,
                                                   CreateTaskInfo createTaskInfo) {
                // Every new connection is a NoahUrlConnection, whose cancel logs errors instead of
                // throwing them.
                return new NoahUrlConnection(iConnectionCallback);
            }
        });
        return environment;
    }

    public void cancel() {
        String absoluteFilePath = getUCTaskInfoFileName();
        DownloadTaskState downloadTaskState = getState();
        // Active states are paused before the files are deleted; any error from pause is swallowed
        // so that deletion and the removal callback still run.
        switch (downloadTaskState) {
            case RECEIVING:
            case RETRYING:
            case TO_PAUSE:
            case PENDING:
            case STARTED:
                try {
                    pause();
                } catch (Throwable ignored) {
                }
                break;
            case SUCCESS:
                // A finished task's name may still end in ".tmp". Only the trailing ".tmp" is cut,
                // so "game.apk.tmp" becomes "game.apk".
                if (!TextUtils.isEmpty(absoluteFilePath) && absoluteFilePath.endsWith(".tmp")) {
                    absoluteFilePath = absoluteFilePath.substring(0, absoluteFilePath.length() - ".tmp".length());
                }
                break;
            // Other states keep the stored file name unchanged.
            default:
                break;
        }

        // Deletes using the task's directory and the file name, trimmed if the task had succeeded.
        UcDownloadTask.deleteTaskFile(getUCTaskInfoDirc(), absoluteFilePath);
        // Listeners are told of removal only after deletion has been attempted.
        taskCallback.onTaskRemoved(this);
    }

    public static boolean isCustomEnabled() {
        // When "enable_custom" is missing, the default 1 applies, so the custom environment is
        // used unless the config sets another value.
        return ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigInt("enable_custom", 1) == 1;
    }

    public void addDownloadTaskCallback(ISdkDownloadTaskCallback taskCallback) {
        // Adds to the shared fan-out callback, so the new listener gets later events from this
        // task.
        this.taskCallback.addDownloadTaskCallback(taskCallback);
    }

    public String getUCTaskInfoDirc() {
        return getInfo().directory;
    }

    public String getUCTaskInfoFileName() {
        return getInfo().fileName;
    }

    public String getUCTaskUrl() {
        return getInfo().url;
    }

    /**
     * A UrlConnection whose cancel catches any Exception, logs it under "Noah-HC" and reports it
     * through NHLogger, so cancel never passes an Exception to its caller.
     */
    public static class NoahUrlConnection extends UrlConnection {
        public NoahUrlConnection(IConnection.IConnectionCallback connectionCallback) {
            super(connectionCallback);
        }

        @Override
        public void cancel() {
            try {
                super.cancel();
            } catch (Exception e) {
                RunLog.e("Noah-HC", "cancel error", e);
                NHLogger.sendException(e);
            }
        }
    }
}

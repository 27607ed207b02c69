/*
 * Adds three events to the downloader's task callback: a worker about to start, progress as an
 * int, and removal of a task, which SdkDownloadTask.cancel reports.
 */
package com.netease.ntunisdk.download;

import com.elravo.external.download.download.downloader.impl.DownloadWorker;
import com.elravo.external.download.download.downloader.impl.UcDownloadTask;

public interface ISdkDownloadTaskCallback extends UcDownloadTask.IDownloadTaskCallback {

    void onPreWorkerStart(UcDownloadTask downloadTask, DownloadWorker startingWorker);

    void onDownloadTaskProgressUpdated(UcDownloadTask downloadTask, int progress);

    void onTaskRemoved(UcDownloadTask downloadTask);
}

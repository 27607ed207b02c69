// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.UcDownloadTask, only the members the app calls.
package com.elravo.external.download.download.downloader.impl;

public class UcDownloadTask {
    public static final int RECEIVING = 59380;
    public static final int RETRYING = 59369;
    public static final int TO_PAUSE = 37189;
    public static final int PENDING = 67001;
    public static final int STARTED = 87524;
    public static final int SUCCESS = 27391;
    public UcDownloadTask() {  }
    public UcDownloadTask(com.elravo.external.download.download.downloader.CreateTaskInfo p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public com.elravo.external.download.download.downloader.impl.DownloadTaskState getState() { return (com.elravo.external.download.download.downloader.impl.DownloadTaskState) standin.ads.AdStandIns.make(com.elravo.external.download.download.downloader.impl.DownloadTaskState.class, 1); }
    public void pause() { }
    public static void deleteTaskFile(java.lang.String p0, java.lang.String p1) { }
    public java.lang.String getInfo() { return ""; }
    public long getTotalSize() { return 0L; }
    public long getCurSize() { return 0L; }
    public int getSpeedCalculator() { return 0; }
    public void start() { standin.ads.AdStandIns.loaded(this); }
    public int getTaskId() { return 0; }
    public interface IDownloadTaskCallback {
        void onDownloadTaskRedirect(UcDownloadTask downloadTask, String url);
        void onDownloadTaskStarted(UcDownloadTask downloadTask);
        void onDownloadTaskSuccess(UcDownloadTask downloadTask);
        void onDownloadTaskFailed(UcDownloadTask downloadTask);
        void onDownloadTaskRetry(UcDownloadTask downloadTask, int retryCount);
        void onDownloadTaskResume(UcDownloadTask downloadTask);
        void onDownloadTaskPause(UcDownloadTask downloadTask);
        void onDownloadTaskSpeedChanged(UcDownloadTask downloadTask, int bytesPerMs);
        void onDownloadTaskResponse(UcDownloadTask downloadTask, boolean isSupportRange, int fileLength, java.util.HashMap<String, String> headers);
        void onDownloadTaskUpdateSegmentType(UcDownloadTask downloadTask, int segmentType);
        void onTargetFileExist(com.elravo.external.download.download.downloader.CreateTaskInfo createTaskInfo);
        boolean onInterceptDownloadWorkerRetry(UcDownloadTask downloadTask, DownloadWorker childWorker, int retryCount);
    }
}

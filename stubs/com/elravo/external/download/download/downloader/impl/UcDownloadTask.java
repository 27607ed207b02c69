// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.UcDownloadTask, only the members the app calls.
package com.elravo.external.download.download.downloader.impl;

public class UcDownloadTask {
    public UcDownloadTask() {  }
    public UcDownloadTask(com.elravo.external.download.download.downloader.CreateTaskInfo p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    private com.elravo.external.download.download.downloader.impl.DownloadTaskState state = com.elravo.external.download.download.downloader.impl.DownloadTaskState.PENDING;
    private final TaskInfo info = new TaskInfo();
    public com.elravo.external.download.download.downloader.impl.DownloadTaskState getState() { return state; }
    public void pause() { state = com.elravo.external.download.download.downloader.impl.DownloadTaskState.PAUSE; }
    public void cancel() { }
    public static void deleteTaskFile(java.lang.String p0, java.lang.String p1) { }
    public TaskInfo getInfo() { return info; }
    public long getTotalSize() { return 0L; }
    public long getCurSize() { return 0L; }
    public SpeedCalculator getSpeedCalculator() { return new SpeedCalculator(); }
    public void start() { standin.ads.AdStandIns.loaded(this); }
    public int getTaskId() { return 0; }
    /** Where the task writes and what it fetches. */
    public static class TaskInfo {
        public java.lang.String directory;
        public java.lang.String fileName;
        public java.lang.String url;
    }
    public static class SpeedCalculator {
        public int getAverageSpeed() { return 0; }
    }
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

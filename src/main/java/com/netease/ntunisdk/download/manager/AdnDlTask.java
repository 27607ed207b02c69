/*
 * Holds one download task's metadata and byte counts, and forwards control calls (start, resume,
 * pause, cancel) and state and progress queries to a TaskHandler attached with setHandler.
 * getFilePath derives the final file location from fileDir and fileName. Tasks order themselves by
 * size, so sorting puts the largest download first. IAdnDlTaskListener is the callback set a
 * caller passes to start.
 */
package com.netease.ntunisdk.download.manager;

import com.elravo.baseutil.StringUtil;
import com.elravo.remote.dl.AdDlError;
import com.elravo.remote.dl.AdDlState;

import java.io.File;

public class AdnDlTask implements Comparable {
    public int type;
    public String name;
    public String pkgName;
    public String logo;
    public String url;
    public String fileDir;
    public String fileName;
    public String taskKey;

    public long downloadedBytes;
    public long totalBytes;
    public long createTime;
    public boolean unread;
    public TaskHandler handler;
    public int state = 0;
    public long clickTime = 0L;
    public boolean notified = false;

    public void setHandler(TaskHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns null unless both fileDir and fileName are non-empty; otherwise joins them with the
     * platform separator and drops a trailing ".tmp", so dir "/d" and name "a.apk.tmp" give
     * "/d/a.apk". Because endsWith already matched, lastIndexOf lands on that suffix.
     */
    public String getFilePath() {
        String filePath;
        String fileDir = this.fileDir;
        String fileName = this.fileName;
        if (!StringUtil.isNotEmpty(fileDir) || !StringUtil.isNotEmpty(fileName)) {
            filePath = null;
        } else {
            filePath = fileDir + File.separator + fileName;
            // strip the temporary-file suffix
            if (filePath.endsWith(".tmp")) {
                int index = filePath.lastIndexOf(".tmp");
                filePath = filePath.substring(0, index);
            }
        }
        return filePath;
    }

    /**
     * Every delegating method here dereferences handler, so calling one before setHandler throws
     * NullPointerException.
     */
    public void start(IAdnDlTaskListener adnDlTaskListener){
        handler.start(this,adnDlTaskListener);
    }

    public void resume(){
        handler.resume();
    }

    public void pause(){
        handler.pause();
    }

    public void cancel(){
        handler.cancel();
    }

    /**
     * Sorts by descending size: returns 1 when this task is smaller, -1 when larger and 0 when equal, so the
     * larger task sorts first.
     */
    public int compareByBytes(AdnDlTask other) {
        return Long.compare(other.getMaxBytes(), this.getMaxBytes());
    }

    /**
     * Uses whichever count is larger, so a task with 500 bytes downloaded and totalBytes 0 still
     * ranks as 500.
     */
    public long getMaxBytes() {
        return Math.max(downloadedBytes, totalBytes);
    }


    public AdDlState getState() {
        return handler.getState(state, url);
    }

    public int getProgress() {
        return handler.getProgress();
    }

    /**
     * An argument that is not an AdnDlTask throws ClassCastException.
     */
    public int compareTo(Object o) {
        AdnDlTask adnDlTask = (AdnDlTask) o;
        return compareByBytes(adnDlTask);
    }

    public interface IAdnDlTaskListener {
        void onStarted(AdnDlTask task);

        void onProgressUpdated(AdnDlTask task, int progress);

        void onPaused(AdnDlTask task);

        void onResumed(AdnDlTask task);

        void onCanceled(AdnDlTask task);

        void onSuc(AdnDlTask task);

        void onFai(AdnDlTask task, AdDlError failedReason);

    }
}

package com.netease.avg.a13.common.download.dbcontrol.bean;

/**
 * One file to download: its task id (file name), the game it belongs to, its url and how much
 * of it is already there.
 */
public class SQLDownLoadInfo {
    private String taskID;
    private String gameId;
    private String url;
    private long fileSize;
    private long downloadSize;

    public SQLDownLoadInfo() {
    }

    public SQLDownLoadInfo(String taskID, String gameId, String url) {
        this.taskID = taskID;
        this.gameId = gameId;
        this.url = url;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}

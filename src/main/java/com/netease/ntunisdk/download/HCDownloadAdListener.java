/*
 * Callbacks for a download's life: idle, progress in total and current bytes, failure with a
 * status, pause, finish and install of a package, each tagged with an app name.
 */
package com.netease.ntunisdk.download;

public interface HCDownloadAdListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String url, String appName);

    void onDownloadFailed(String url, int status, long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String pkgName, String appName);
}

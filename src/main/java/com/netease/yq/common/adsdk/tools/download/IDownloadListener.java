/*
 * Callback contract for a download: start, progress as a percentage and as byte counts, then
 * finish or fail.
 */
package com.netease.yq.common.adsdk.tools.download;

import retrofit2.Call;

public interface IDownloadListener {
    void onFinish(String path);
    void onProgress(int progress);

    void onStart(Call call);

    void onFail(String errorInfo);

    // 带上总大小
    void onProgress(boolean isRetry, long currentLength, long totalLength);
}

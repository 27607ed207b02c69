package com.netease.avg.a13.common.download;

import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * Told by a DownLoader how its file download goes.
 */
public interface DownLoadListener {
    void onStart(SQLDownLoadInfo info);

    void onProgress(SQLDownLoadInfo info, boolean isSupportBreakpoint);

    void onStop(SQLDownLoadInfo info, boolean isSupportBreakpoint);

    void onError(SQLDownLoadInfo info);

    void onSuccess(SQLDownLoadInfo info);
}

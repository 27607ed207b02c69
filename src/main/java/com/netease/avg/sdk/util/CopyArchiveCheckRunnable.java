/*
 * First step of the old-archive copy flow: it reads all saved game archives. If any exist, it
 * posts ShowCopyDialogRunnable to the OpenGameUtil handler to ask the user; otherwise it marks the
 * copy as done and goes straight on to reCheckVersion.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;

import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;

import java.util.List;

class CopyArchiveCheckRunnable implements Runnable {

    final OpenGameUtil openGameUtil;
    final Activity activity;
    final int gameId;

    CopyArchiveCheckRunnable(OpenGameUtil openGameUtil, Activity activity, int gameId) {
        this.openGameUtil = openGameUtil;
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        List<ArchiveDataBean> list = AvgSdkUtils.getAllGameSaveList();
        if (list != null && list.size() > 0) {
            if (openGameUtil.mHandler != null) {
                openGameUtil.mHandler.post(new ShowCopyDialogRunnable(this, list));
            }
        } else {
            PreferenceUtil.setHadCopyArchive(true);
            openGameUtil.reCheckVersion(activity, gameId);
        }
    }
}

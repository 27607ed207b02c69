/*
 * Receives the result of copyOldArchive and reaches OpenGameUtil back through the chain of
 * runnables. A result counts only when its requestId equals the current mCopyRequestId, so a
 * callback whose id has since been replaced goes to playGameFail. A matching success records the
 * copy in preferences and continues with reCheckVersion. A matching failure, or an empty id, calls
 * playGameFail.
 */
package com.netease.avg.sdk.util;

import android.text.TextUtils;

import com.netease.avg.sdk.inteface.CopyOldArchiveListener;

class CopyArchiveFinishListener implements CopyOldArchiveListener {

    private final CopyArchiveRunnable archiveRunnable;

    CopyArchiveFinishListener(CopyArchiveRunnable archiveRunnable) {
        this.archiveRunnable = archiveRunnable;
    }

    @Override
    public void copyOldArchiveFinish(String requestId, boolean success) {
        if (!TextUtils.isEmpty(requestId)
                && requestId.equals(archiveRunnable.clickListener.dialogRunnable.checkRunnable.openGameUtil.mCopyRequestId)) {
            if (success) {
                PreferenceUtil.setHadCopyArchive(true);
                CopyArchiveCheckRunnable copyArchiveCheckRunnable = archiveRunnable.clickListener.dialogRunnable.checkRunnable;
                copyArchiveCheckRunnable.openGameUtil.reCheckVersion(copyArchiveCheckRunnable.activity,
                        copyArchiveCheckRunnable.gameId);
            } else {
                archiveRunnable.clickListener.dialogRunnable.checkRunnable.openGameUtil.playGameFail("");
            }
        } else {
            archiveRunnable.clickListener.dialogRunnable.checkRunnable.openGameUtil.playGameFail("");
        }
    }
}

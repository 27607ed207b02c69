/*
 * Starts the bulk copy of the archive list offered in the dialog.
 */
package com.netease.avg.sdk.util;

import com.netease.avg.sdk.AvgSdkUtils;

class CopyArchiveRunnable implements Runnable {

    final CopyDialogClickListener clickListener;

    CopyArchiveRunnable(CopyDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // A fresh request id is stored before the copy starts, because CopyArchiveFinishListener
        // accepts a result only when its id equals this field.
        clickListener.dialogRunnable.checkRunnable.openGameUtil.mCopyRequestId = CommonUtil.getShareSessionBig();
        AvgSdkUtils.copyOldArchive(clickListener.dialogRunnable.checkRunnable.openGameUtil.mCopyRequestId,
                clickListener.dialogRunnable.list,
                new CopyArchiveFinishListener(this));
    }
}

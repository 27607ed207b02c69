/*
 * Handles the copy dialog's buttons: ok starts the copy on a new thread, and cancel abandons the
 * game launch through playGameFail.
 */
package com.netease.avg.sdk.util;

import com.netease.avg.sdk.view.CommonLineDialog;

class CopyDialogClickListener implements CommonLineDialog.ClickListener {

    final ShowCopyDialogRunnable dialogRunnable;

    CopyDialogClickListener(ShowCopyDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public void ok() {
        // mShowDialogRunnable is scheduled to run 2000 ms later, posted before the copy thread
        // starts, and only when both it and the handler exist.
        if (dialogRunnable.checkRunnable.openGameUtil.mHandler != null && dialogRunnable.checkRunnable.openGameUtil.mShowDialogRunnable != null) {
            dialogRunnable.checkRunnable.openGameUtil.mHandler.postDelayed(dialogRunnable.checkRunnable.openGameUtil.mShowDialogRunnable, 2000);
        }
        dialogRunnable.checkRunnable.openGameUtil.mCopyArchiveThread = new Thread(new CopyArchiveRunnable(this));
        dialogRunnable.checkRunnable.openGameUtil.mCopyArchiveThread.start();
    }

    @Override
    public void cancel() {
        dialogRunnable.checkRunnable.openGameUtil.playGameFail("");
    }
}

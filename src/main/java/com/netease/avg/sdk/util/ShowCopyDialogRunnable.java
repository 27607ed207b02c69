/*
 * Shows the copy confirmation dialog, keeps it in OpenGameUtil.mCommonLineDialog and wires its
 * buttons to CopyDialogClickListener.
 */
package com.netease.avg.sdk.util;

import com.netease.avg.sdk.view.CommonLineDialog;

import java.util.List;

class ShowCopyDialogRunnable implements Runnable {

    final CopyArchiveCheckRunnable checkRunnable;
    final List list;

    ShowCopyDialogRunnable(CopyArchiveCheckRunnable checkRunnable, List list) {
        this.checkRunnable = checkRunnable;
        this.list = list;
    }

    @Override
    public void run() {
        // An exception while building or showing the dialog is dropped, so no button callback
        // follows and the flow goes no further.
        try {
            checkRunnable.openGameUtil.mCommonLineDialog = new CommonLineDialog(checkRunnable.activity, new CopyDialogClickListener(this));
            checkRunnable.openGameUtil.mCommonLineDialog.show();
        } catch (Exception e) {
        }
    }
}

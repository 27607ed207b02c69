/*
 * Listener attached to the video-ad charge dialog; its continueLook callback is empty, so the
 * dialog's continue action triggers nothing here.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.view.NativeGameChargeVideoAdDialog;

class ChargeVideoAdContinueListener implements NativeGameChargeVideoAdDialog.Listener {
    private final ChargeVideoAdRunnable runnable;

    ChargeVideoAdContinueListener(ChargeVideoAdRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void continueLook() {

    }
}

/*
 * Listener given to the charge dialog shown after the ad-config request fails; its continueLook
 * callback does nothing.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.view.NativeGameChargeDialog;

class ChargeDialogContinueListener implements NativeGameChargeDialog.Listener {
    private final ChargeDialogRunnable runnable;
    ChargeDialogContinueListener(ChargeDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void continueLook() {

    }
}

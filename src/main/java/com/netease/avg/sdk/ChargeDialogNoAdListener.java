/*
 * Listener for the charge dialog shown when the ad config carries no data; its continueLook
 * callback performs no action.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.view.NativeGameChargeDialog;

class ChargeDialogNoAdListener implements NativeGameChargeDialog.Listener {
    private final ChargeVideoAdRunnable runnable;

    ChargeDialogNoAdListener(ChargeVideoAdRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void continueLook() {

    }
}

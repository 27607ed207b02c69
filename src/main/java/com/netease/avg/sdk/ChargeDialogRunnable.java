/*
 * Shows the plain charge dialog after the ad-config request fails. It passes the activity's game
 * id and the purchase event's parameters and request id.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.view.NativeGameChargeDialog;

class ChargeDialogRunnable implements Runnable {
    private final ChargeAdCallback callback;

    ChargeDialogRunnable(ChargeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new NativeGameChargeDialog(callback.activity,
                new ChargeDialogContinueListener(this), callback.horizontal, callback.activity.mGameId, callback.event.mParam, callback.event.mRequestId).show();
    }
}

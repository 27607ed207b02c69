/*
 * Runs on the UI thread with the ad-config data from ChargeAdCallback and picks which charge
 * dialog to show. Both dialogs get the same activity, orientation flag, game id, event parameters
 * and request id.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.bean.VideoAdConfigBean;
import com.netease.avg.sdk.view.NativeGameChargeDialog;
import com.netease.avg.sdk.view.NativeGameChargeVideoAdDialog;

class ChargeVideoAdRunnable implements Runnable {
    private final ChargeAdCallback callback;
    private final VideoAdConfigBean.DataBean data;

    ChargeVideoAdRunnable(ChargeAdCallback callback, VideoAdConfigBean.DataBean data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Data is null for a null response or one without data; then the plain charge dialog with
        // the no-ad listener is shown instead.
        if (data != null) {
            new NativeGameChargeVideoAdDialog(callback.activity,
                    new ChargeVideoAdContinueListener(this), callback.horizontal, callback.activity.mGameId, callback.event.mParam,
                    callback.event.mRequestId, data).show();
        } else {
            new NativeGameChargeDialog(callback.activity,
                    new ChargeDialogNoAdListener(this), callback.horizontal, callback.activity.mGameId, callback.event.mParam, callback.event.mRequestId).show();
        }
    }
}

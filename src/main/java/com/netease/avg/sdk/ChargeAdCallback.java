/*
 * Turns the result of a video-ad config request for a purchase event into a dialog on the UI
 * thread. Success passes the response data to ChargeVideoAdRunnable, and failure posts
 * ChargeDialogRunnable.
 */
package com.netease.avg.sdk;

import com.netease.avg.sdk.bean.VideoAdConfigBean;
import com.netease.avg.sdk.event.AvgBuyGoodsEvent;
import com.netease.avg.sdk.net.ResultCallback;

class ChargeAdCallback extends ResultCallback<VideoAdConfigBean> {
    /**
     * Left package-visible so both runnables can read the activity, orientation flag and event
     * when they build dialogs.
     */
    final NativePlayGameActivity activity;
    final boolean horizontal;
    final AvgBuyGoodsEvent event;

    ChargeAdCallback(NativePlayGameActivity activity, boolean horizontal, AvgBuyGoodsEvent event) {
        this.activity = activity;
        this.horizontal = horizontal;
        this.event = event;
    }

    @Override
    public void onResponse(VideoAdConfigBean response) {
        VideoAdConfigBean.DataBean data = null;
        if (response != null) {
            data = response.getData();
        }
        activity.runOnUiThread(new ChargeVideoAdRunnable(this, data));
    }

    @Override
    public void onFailure(String des) {
        activity.runOnUiThread(new ChargeDialogRunnable(this));
    }
}

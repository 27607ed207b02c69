/*
 * Receives the result of a hate request: success posts a HateSuccessRunnable on the fragment's
 * handler, and failure shows the error text as a toast.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class HateUserCallback implements UserLikeManager.UserLikeManagerListener {
    public final HateClickListener clickListener;

    public HateUserCallback(HateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String s) {
        // The runnable is stored in the fragment's mUserLikeFailRunnable field before posting, so
        // the fragment holds a reference to the pending update.
        clickListener.holder.fragment.mUserLikeFailRunnable = new HateSuccessRunnable(this);
        clickListener.holder.fragment.mHandler.post(clickListener.holder.fragment.mUserLikeFailRunnable);
    }

    @Override
    public void fail(String error) {
        ToastUtil.getInstance().toast(error);
    }
}

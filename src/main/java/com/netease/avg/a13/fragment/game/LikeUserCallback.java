/*
 * Receives the result of a like request: success stores a LikeSuccessRunnable in the fragment and
 * posts it when the handler exists, and failure toasts the error.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class LikeUserCallback implements UserLikeManager.UserLikeManagerListener {
    public final LikeClickListener clickListener;

    public LikeUserCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String s) {
        clickListener.holder.fragment.mUserLikeFailRunnable = new LikeSuccessRunnable(this);
        // With no handler, the runnable is stored but never run, so the local like state stays
        // unchanged.
        if (clickListener.holder.fragment.mHandler != null) {
            clickListener.holder.fragment.mHandler.post(clickListener.holder.fragment.mUserLikeFailRunnable);
        }
    }

    @Override
    public void fail(String error) {
        ToastUtil.getInstance().toast(error);
    }
}

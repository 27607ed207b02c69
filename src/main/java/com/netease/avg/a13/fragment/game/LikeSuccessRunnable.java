/*
 * Applies a confirmed like toggle to the reply's local data, adjusts the count and rebinds the
 * row.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;

class LikeSuccessRunnable implements Runnable {
    public final LikeUserCallback callback;

    public LikeSuccessRunnable(LikeUserCallback userCallback) {
        this.callback = userCallback;
    }

    @Override
    public void run() {
        // These checks read the state before the toggle at the end, so isLike being false means
        // the reply is being liked.
        if (!callback.clickListener.dataBean.isLike()
                && callback.clickListener.dataBean.isHate()) {
            callback.clickListener.dataBean.setHate(false);
        }
        // Example: likeCount 7, not liked and hated, becomes 8, liked, with hate cleared, and a
        // LikeShineAnimDialog is created; unliking at 8 gives 7.
        if (!callback.clickListener.dataBean.isLike()) {
            callback.clickListener.dataBean.setLikeCount(callback.clickListener.dataBean.getLikeCount() + 1);
            new LikeShineAnimDialog(callback.clickListener.holder.fragment.getActivity());
        } else {
            callback.clickListener.dataBean.setLikeCount(callback.clickListener.dataBean.getLikeCount() - 1);
        }
        callback.clickListener.dataBean.setLike(!callback.clickListener.dataBean.isLike());
        callback.clickListener.holder.bindStatus(callback.clickListener.dataBean);
    }
}

/*
 * Applies a confirmed hate toggle to the reply's local data and rebinds the row.
 */
package com.netease.avg.a13.fragment.game;

class HateSuccessRunnable implements Runnable {
    public final HateUserCallback callback;

    public HateSuccessRunnable(HateUserCallback userCallback) {
        this.callback = userCallback;
    }

    @Override
    public void run() {
        // Marking hate on a liked reply also removes the like; for example likeCount 4 with like
        // set becomes 3 with like cleared, and then hate is set.
        if (!callback.clickListener.dataBean.isHate()
                && callback.clickListener.dataBean.isLike()) {
            callback.clickListener.dataBean.setLike(false);
            callback.clickListener.dataBean.setLikeCount(callback.clickListener.dataBean.getLikeCount() - 1);
        }
        callback.clickListener.dataBean.setHate(!callback.clickListener.dataBean.isHate());
        callback.clickListener.holder.bindStatus(callback.clickListener.dataBean);
    }
}

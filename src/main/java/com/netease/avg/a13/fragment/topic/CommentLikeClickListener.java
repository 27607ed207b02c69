/*
 * Handles a tap on the like icon of one reply row in the comment detail list. It asks
 * UserLikeManager for the opposite of the row's current like state, under the fragment's topic id
 * and this reply's id. On success it posts a runnable on the fragment's handler that changes the
 * bean's flag and count and the row's icon and count text. On failure it only shows the returned
 * message as a toast. The runnable is stored in the fragment's shared mUserLikeFailRunnable field,
 * replacing any earlier one.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class CommentLikeClickListener implements View.OnClickListener {
    /**
     * The holder gives access to both the row's views and, through holder.fragment, the owning
     * fragment.
     */
    public final CommentDetailFragment.ItemViewHolder holder;
    public final CommentReplyBean.DataBean dataBean;

    CommentLikeClickListener(CommentDetailFragment.ItemViewHolder holder, CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View v) {
        // The wanted state is fixed at tap time, so the later update compares against it instead
        // of flipping again each time it runs.
        final boolean requestedLike = !dataBean.isLike();
        UserLikeManager.getInstance().userCommentLike(holder.fragment.mPageParamBean,
                holder.fragment.getActivity(),
                1,
                requestedLike,
                holder.fragment.mCommentData.getTopicId(),
                dataBean.getId(),
                new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String message) {
                        // Toggle the like state locally once the server accepted the request
                        holder.fragment.mUserLikeFailRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The runnable can run after the row is recycled or the fragment
                                // is removed, so it stops if the views or the fragment are gone.
                                if (holder.mLikeNum == null || holder.mIcLike == null ||
                                        !holder.fragment.isAdded() || holder.fragment.isDetached()) {
                                    return;
                                }
                                // The row already shows the requested state.
                                if (dataBean.isLike() == requestedLike) {
                                    return;
                                }
                                // This moves the flag to the requested state. For
                                // example, liked with 5 likes becomes unliked with 4.
                                if (dataBean.isLike()) {
                                    holder.mLikeNum.setTextColor(holder.fragment.getResources().getColor(R.color.text_color_99));
                                    holder.mIcLike.setSelected(false);
                                    dataBean.setLike(false);
                                    dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                    holder.mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                } else {
                                    holder.mLikeNum.setTextColor(holder.fragment.getResources().getColor(R.color.main_theme_color));
                                    holder.mIcLike.setSelected(true);
                                    dataBean.setLike(true);
                                    dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                    holder.mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                    // Only the like direction creates a LikeShineAnimDialog;
                                    // unliking just resets the colour and icon.
                                    new LikeShineAnimDialog(holder.fragment.getActivity());
                                }
                            }
                        };
                        // With no handler the server change happens but the row is not updated.
                        if (holder.fragment.mHandler != null) {
                            holder.fragment.mHandler.post(holder.fragment.mUserLikeFailRunnable);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        // On failure the bean and the row stay as they were.
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }
}

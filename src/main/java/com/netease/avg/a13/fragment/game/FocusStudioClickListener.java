/*
 * Toggles whether the user follows the studio behind a game comment. A click asks UserLikeManager
 * for the opposite of the bean's current follow flag. On success the flag is flipped on the UI
 * thread and the holder redraws its follow control, and on failure the returned message is
 * toasted.
 */
package com.netease.avg.a13.fragment.game;

import android.app.Activity;
import android.view.View;

import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment.CommentItemHolder;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class FocusStudioClickListener implements View.OnClickListener {
    public final CommentItemHolder holder;
    public final GameCommentBean.DataBean bean;

    @Override
    public void onClick(View v) {

        // Any nonzero flag counts as followed, so a stored 2 is treated like 1 and the click
        // unfollows.
        boolean isFoucs = bean.getIsStudioFocus() == 0 ? false : true;
        UserLikeManager.getInstance().userFoucsStudio((Activity) holder.fragment.getContext(), !isFoucs, bean.getStudioId(), new UserLikeManager.UserLikeManagerListener() {
            @Override

            public void success(String msg) {
                // If the fragment has already detached, getActivity is null and the bean keeps its
                // old flag.
                if (holder.fragment.getActivity() != null) {
                    holder.fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag comes from the isFoucs value read before the request, so it
                            // is flipped relative to the state at click time.
                            if (!isFoucs) {
                                bean.setIsStudioFocus(1);
                            } else {
                                bean.setIsStudioFocus(0);
                            }
                            // The bean is updated before changeStatus so the holder draws the new
                            // state.
                            holder.changeStatus(bean, holder.mFocusStatus);
                        }
                    });

                }

            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    public FocusStudioClickListener(CommentItemHolder holder, GameCommentBean.DataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}

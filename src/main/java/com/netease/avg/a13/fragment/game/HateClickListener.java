/*
 * Handles a tap on the hate control of a reply in the comment detail list. It sends the opposite
 * of the reply's current hate state through UserLikeManager, and HateUserCallback handles the
 * result.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

class HateClickListener implements View.OnClickListener {
    public final CommentReplyBean.DataBean dataBean;
    public final GameCommentDetailFragment.ItemViewHolder holder;

    public HateClickListener(GameCommentDetailFragment.ItemViewHolder holder, CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        // When CommonUtil.isUrlOpenQuickly(300L) is true, the tap is ignored and nothing is sent.
        if (CommonUtil.isUrlOpenQuickly(300L)) {
            return;
        }
        UserLikeManager.getInstance()
                .userReplyHate(holder.fragment.getActivity(),
                        !dataBean.isHate(), holder.fragment.mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(), new HateUserCallback(this));
    }
}

/*
 * Handles a tap on the like control of a reply in the comment detail list. It asks UserLikeManager
 * to set the opposite of the current like state, passing the fixed argument 2 along with the game,
 * comment and reply ids.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

class LikeClickListener implements View.OnClickListener {
    public final CommentReplyBean.DataBean dataBean;
    public final GameCommentDetailFragment.ItemViewHolder holder;

    public LikeClickListener(GameCommentDetailFragment.ItemViewHolder holder, CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        // Ignored, with no request sent, when CommonUtil.isUrlOpenQuickly(300L) is true.
        if (CommonUtil.isUrlOpenQuickly(300L)) {
            return;
        }
        UserLikeManager.getInstance()
                .userReplyLike(holder.fragment.getActivity(), 2,
                        !dataBean.isLike(), holder.fragment.mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(), new LikeUserCallback(this));
    }
}

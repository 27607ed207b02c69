package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

/**
 * The sheet for a reply message: reply (R.id.reply), like or unlike (R.id.like), report
 * (R.id.report), block the sender (R.id.block_someone, not offered for one's own messages) and
 * cancel (R.id.cancel). All buttons report to the listener.
 */
public class ReplyBottomPopView extends LinearLayout {
    public int mFromUserId;
    public int mType;

    public ReplyBottomPopView(Context context, View.OnClickListener listener, boolean liked, int fromUserId) {
        this(context, listener, liked, 0, fromUserId);
    }

    /**
     * @param type 1 for topic replies, 0 for game comment replies
     */
    public ReplyBottomPopView(Context context, View.OnClickListener listener, boolean liked, int type, int fromUserId) {
        super(context);
        setOrientation(VERTICAL);
        mType = type;
        mFromUserId = fromUserId;
        LayoutInflater.from(context).inflate(R.layout.reply_bottom_pop_layout, this);
        int[] ids = {R.id.reply, R.id.like, R.id.report, R.id.block_someone, R.id.cancel};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        TextView like = findViewById(R.id.like);
        if (like != null) {
            like.setText(liked ? "取消赞" : "赞");
        }
        View block = findViewById(R.id.block_someone);
        if (block != null) {
            block.setVisibility(fromUserId == CommonUtil.getUserId() ? GONE : VISIBLE);
        }
    }
}

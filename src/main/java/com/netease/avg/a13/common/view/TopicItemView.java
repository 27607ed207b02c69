package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

/**
 * One topic row of the older topic lists: the author's avatar, name and post time, the title, the
 * abstract, the game, comment and like counts, a divider hidden on the last row, and a tap that
 * opens the topic.
 */
public class TopicItemView extends LinearLayout {
    private ImageView mAuthorAvatar;
    private TextView mAuthorName;
    private TextView mCreateTime;
    private TextView mTitle;
    private TextView mContent;
    private TextView mGameName;
    private TextView mCommentNum;
    private TextView mLikeNum;
    private View mDivider;
    private int mFromType;
    private int mTopicId;

    public TopicItemView(Context context) {
        this(context, null);
    }

    public TopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.topic_item_view_layout, this);
        mAuthorAvatar = findViewById(R.id.user_icon);
        mAuthorName = findViewById(R.id.user_name);
        mCreateTime = findViewById(R.id.create_time);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mGameName = findViewById(R.id.game_name);
        mCommentNum = findViewById(R.id.comment_num);
        mLikeNum = findViewById(R.id.like_num);
        mDivider = findViewById(R.id.line);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicId > 0) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(mTopicId, String.valueOf(mFromType), "", false));
                }
            }
        });
    }

    /**
     * @param fromType the list this row is in
     * @param data     a TopicItemBean.DataBean
     * @param position the row position
     * @param lastPos  the position of the list's last row, or -1
     */
    public void setData(int fromType, Object data, int position, int lastPos, Object extra) {
        mFromType = fromType;
        if (data instanceof TopicItemBean.DataBean) {
            TopicItemBean.DataBean bean = (TopicItemBean.DataBean) data;
            mTopicId = bean.getId();
            ImageLoadManager.getInstance().loadUserUrlImage(getContext(), bean.getAuthorAvatar(), mAuthorAvatar);
            mAuthorName.setText(bean.getAuthorName());
            mCreateTime.setText(CommonUtil.longTimeToDate(bean.getCreateTime()));
            mTitle.setText(bean.getTitle());
            mContent.setText(bean.getContentAbstract());
            mContent.setVisibility(TextUtils.isEmpty(bean.getContentAbstract()) ? GONE : VISIBLE);
            mGameName.setText(bean.getGameName());
            mGameName.setVisibility(TextUtils.isEmpty(bean.getGameName()) ? GONE : VISIBLE);
            mCommentNum.setText(String.valueOf(bean.getCommentCount()));
            mLikeNum.setText(String.valueOf(bean.getLikeCount()));
        }
        if (mDivider != null) {
            mDivider.setVisibility(position == lastPos ? GONE : VISIBLE);
        }
    }

    public void bindData(int fromType, Object data, int position, int lastPos, Object extra) {
        setData(fromType, data, position, lastPos, extra);
    }

    /**
     * As bindData, for lists whose rows can be taken out (such as a collection): a long press on
     * the row runs removeListener. A null listener leaves the row without one.
     */
    public void bindData(int fromType, final View.OnClickListener removeListener, Object data,
                         int position, int lastPos, Object extra) {
        setData(fromType, data, position, lastPos, extra);
        if (removeListener == null) {
            setOnLongClickListener(null);
        } else {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    removeListener.onClick(v);
                    return true;
                }
            });
        }
    }

    public void bindTopic(int fromType, Object data, int position, int lastPos, Object extra) {
        setData(fromType, data, position, lastPos, extra);
    }

    public void markAsLast() {
        if (mDivider != null) {
            mDivider.setVisibility(GONE);
        }
    }
}

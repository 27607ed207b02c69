package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * One topic row of the older topic lists: like count, a divider hidden on the last row, and a tap
 * that opens the topic.
 */
public class TopicItemView extends LinearLayout {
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
            if (mLikeNum != null) {
                mLikeNum.setText(String.valueOf(bean.getLikeCount()));
            }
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

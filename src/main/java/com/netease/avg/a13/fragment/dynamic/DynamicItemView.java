package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

/**
 * One dynamic (topic) row of the community lists, the history and collections: the topic item of
 * a game's page, told which list it is in. History lists add a delete button.
 */
public class DynamicItemView extends GameTopicItem {
    private PageParamBean mFromPageParamBean;
    private boolean mSelectMode;
    private VideoListBean mVideoBean;

    /**
     * @param fromType the list the row is in
     */
    public DynamicItemView(Context context, int fromType) {
        super(context, fromType, 0, 0, 0);
    }

    /**
     * A row of the list of a topic or collection; removeFromId is that topic or collection.
     */
    public DynamicItemView(Context context, int fromType, int removeFromId) {
        super(context, fromType, 0, 0, removeFromId);
    }

    /**
     * A row that can be ticked, for picking dynamics (selectMode true).
     */
    public DynamicItemView(Context context, int fromType, boolean selectMode) {
        super(context, fromType, 0, 0, 0);
        mSelectMode = selectMode;
    }

    /**
     * Binds a topic; the last row of the list (position == lastPosition) draws no divider.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean dataBean, int position, int lastPosition) {
        bindView(fragment, dataBean, position, lastPosition, 0, 0);
    }

    /**
     * Binds a row of a picking list: the row is ticked when its id is in selectedIds, and a tap
     * ticks or unticks it (changing selectedIds) and tells the listener.
     */
    public void bindView(Fragment fragment, final TopicListBean.DataBean.ListBean dataBean, int position, int lastPosition,
                         final List<Integer> selectedIds, int isTop, final OnClickListener selectListener) {
        bindView(fragment, dataBean, position, lastPosition, isTop, 0);
        if (!mSelectMode || dataBean == null || selectedIds == null) {
            return;
        }
        final View check = findViewById(R.id.select_check);
        if (check != null) {
            check.setVisibility(VISIBLE);
            check.setSelected(selectedIds.contains(dataBean.getId()));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer id = dataBean.getId();
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id);
                } else {
                    selectedIds.add(id);
                }
                if (check != null) {
                    check.setSelected(selectedIds.contains(id));
                }
                if (selectListener != null) {
                    selectListener.onClick(v);
                }
            }
        });
    }

    public void setFromPageParamInfo(PageParamBean pageParamBean) {
        mFromPageParamBean = pageParamBean;
    }

    public PageParamBean getFromPageParamInfo() {
        return mFromPageParamBean;
    }

    /**
     * The video collection the row belongs to, when shown inside one.
     */
    public void setVideoBean(VideoListBean videoBean) {
        mVideoBean = videoBean;
    }

    /**
     * Shows the row's delete button, which reports to the listener; without the button a long
     * press does.
     */
    public void setDelClickListener(final OnClickListener listener) {
        View del = findViewById(R.id.del);
        if (del != null) {
            del.setVisibility(listener == null ? GONE : VISIBLE);
            del.setOnClickListener(listener);
        } else {
            setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onClick(v);
                    return true;
                }
            });
        }
    }
}

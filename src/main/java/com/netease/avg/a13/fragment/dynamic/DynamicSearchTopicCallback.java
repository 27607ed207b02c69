/*
 * Handles a topic list response for a DynamicSearchHistoryView by writing straight into its
 * package-private fields. Each outcome sets the topic flag, resets mTopics and calls dataArrived,
 * so the view's gate treats the topic load as finished even on failure. A non-empty list gets a
 * bean with id -1 inserted at index 0, and when the view's mFromType is 1 the list ends up empty.
 */
package com.netease.avg.a13.fragment.dynamic;

import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.net.ResultCallback;

class DynamicSearchTopicCallback extends ResultCallback<TopicThemeListBean>
{
    final DynamicSearchHistoryView historyView;

    DynamicSearchTopicCallback(DynamicSearchHistoryView dynamicSearchHistoryView)
    {
        this.historyView = dynamicSearchHistoryView;
    }

    @Override
    public void onResponse(TopicThemeListBean topicThemeListBean)
    {
        if (topicThemeListBean == null || topicThemeListBean.getData() == null)
        {
            this.historyView.mLoadTopicFinished = true;
            this.historyView.mTopics.clear();
            this.historyView.dataArrived();
            return;
        }
        this.historyView.mLoadTopicFinished = true;
        this.historyView.mTopics.clear();
        this.historyView.mTopics.addAll(topicThemeListBean.getData());
        if (this.historyView.mTopics.size() > 0)
        {
            // Example: three topics become four, with the id -1 entry first.
            TopicThemeListBean.DataBean dataBean = new TopicThemeListBean.DataBean();
            dataBean.setId(-1);
            this.historyView.mTopics.add(0, dataBean);
        }
        if (this.historyView.mFromType == 1)
        {
            this.historyView.mTopics.clear();
        }
        this.historyView.dataArrived();
    }

    @Override
    public void onFailure(String str)
    {
        this.historyView.mLoadTopicFinished = true;
        this.historyView.mTopics.clear();
        this.historyView.dataArrived();
    }
}

/*
 * Fills the view's shared topic list from a topic request. On a reply with data it copies the
 * topics and adds an id -1 entry ahead of them when any arrived; mode 1 then discards them all.
 * Every outcome marks topics finished and calls dataArrived.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.net.ResultCallback;

class TopicListCallback extends ResultCallback<TopicThemeListBean> {
    final
    private MaterialDynamicSearchHistoryView view;

    public TopicListCallback(MaterialDynamicSearchHistoryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(TopicThemeListBean response) {
        if (response != null && response.getData() != null) {
            this.view.mLoadTopicFinished = true;
            this.view.mTopics.clear();
            this.view.mTopics.addAll(response.getData());
            if (this.view.mTopics.size() > 0) {
                // placeholder entry for the "all topics" cell
                TopicThemeListBean.DataBean dataBean = new TopicThemeListBean.DataBean();
                dataBean.setId(-1);
                this.view.mTopics.add(0, dataBean);
            }
            // Mode 1 empties the list even after filling it, so the adapter shows no topic rows.
            if (this.view.mFromType == 1) {
                this.view.mTopics.clear();
            }
            this.view.dataArrived();
        } else {
            this.view.mLoadTopicFinished = true;
            this.view.mTopics.clear();
            this.view.dataArrived();
        }
    }

    @Override
    public void onFailure(String reason) {
        this.view.mLoadTopicFinished = true;
        this.view.mTopics.clear();
        this.view.dataArrived();
    }
}

/*
 * Gson wraps a single data object, typed as TopicCommentBean.DataBean, in a reply bean that
 * extends BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicCommentOne extends BaseBean {

    @SerializedName("data")
    private TopicCommentBean.DataBean data;

    public TopicCommentBean.DataBean getData() {
        return data;
    }

    public void setData(TopicCommentBean.DataBean data) {
        this.data = data;
    }
}

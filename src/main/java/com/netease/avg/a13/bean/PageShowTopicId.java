/*
 * Extends DynamicPageClickParam with a single topicId key, sent together with the inherited
 * fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowTopicId extends DynamicPageClickParam {

    @SerializedName("topicId")
    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}

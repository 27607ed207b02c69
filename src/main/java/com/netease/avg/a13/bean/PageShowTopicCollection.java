/*
 * Extends DynamicPageClickParam with one int topicCollectionId key, serialized by Gson along with
 * the inherited fields; unset, it goes out as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowTopicCollection extends DynamicPageClickParam {

    @SerializedName("topicCollectionId")
    private int topicCollectionId;

    public int getTopicCollectionId() {
        return topicCollectionId;
    }

    public void setTopicCollectionId(int topicCollectionId) {
        this.topicCollectionId = topicCollectionId;
    }
}

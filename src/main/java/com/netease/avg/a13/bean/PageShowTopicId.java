package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowTopicId extends DynamicPageClickParam {
    @SerializedName("topicId")
    private int topicId;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageUrl")
    private String pageUrl;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}

package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AppealReqBean {
    @SerializedName("content")
    private String content;
    @SerializedName("userId")
    private String userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

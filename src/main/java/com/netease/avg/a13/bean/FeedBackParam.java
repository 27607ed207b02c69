package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackParam {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("content")
    private String content;
    @SerializedName("images")
    private String images;
    @SerializedName("contact")
    private String contact;
    @SerializedName("log")
    private String log;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLog(String log) {
        this.log = log;
    }
}

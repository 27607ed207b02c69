/*
 * Bundles a categoryId with four strings, content, images, contact and log, which Gson writes or
 * reads under the keys below.
 */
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}

package com.netease.avg.sdk.bean;

import android.graphics.Bitmap;
import com.google.gson.annotations.SerializedName;

public class ShareInfoBean {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("desc")
    private String desc;
    @SerializedName("shareThumb")
    private Bitmap shareThumb;
    @SerializedName("image")
    private String image;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getShareThumb() {
        return shareThumb;
    }

    public void setShareThumb(Bitmap shareThumb) {
        this.shareThumb = shareThumb;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

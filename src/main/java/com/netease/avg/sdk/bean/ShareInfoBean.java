package com.netease.avg.sdk.bean;

import android.graphics.Bitmap;
import com.google.gson.annotations.SerializedName;

/**
 * Everything one share request needs: title, text, description, an image string, a link, an int
 * channel and a thumbnail. shareThumb holds an in-memory android.graphics.Bitmap rather than text,
 * while image holds a string, so the two picture fields are filled in different ways.
 */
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
    /**
     * Primitive int, so it reads 0 when never set; no channel numbers are defined in this class.
     */
    @SerializedName("shareChannel")
    private int shareChannel;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

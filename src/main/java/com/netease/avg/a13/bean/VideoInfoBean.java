/*
 * Gson model of one video: a "res" string, cover and thumbnail strings, and an integer width and
 * height under the short keys "w" and "h".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class VideoInfoBean {

    @SerializedName("res")
    private String res;
    @SerializedName("cover")
    private String cover;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Both w and h read 0 when the key is missing, so any code that divides by them must check for
     * zero first.
     */
    @SerializedName("w")
    private int w;
    @SerializedName("h")
    private int h;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}

/*
 * Carries one bookmark entry with a title, a description, an integer position and a fractional
 * offset, mapped to and from JSON through the @SerializedName keys, with no logic beyond plain
 * accessors.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBookMarkAppBean {

    @SerializedName("desc")
    private String desc;
    @SerializedName("offset")
    private double offset;
    @SerializedName("pos")
    private int pos;
    @SerializedName("title")
    private String title;

    public String getDesc() {
        return desc;
    }

    public double getOffset() {
        return offset;
    }

    public int getPos() {
        return pos;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

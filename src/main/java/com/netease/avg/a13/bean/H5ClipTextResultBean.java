/*
 * Carries a single string from the JSON key "text", null when that key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5ClipTextResultBean {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

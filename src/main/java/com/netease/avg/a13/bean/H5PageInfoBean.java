/*
 * Holds the "title" string from a JSON object, null unless the payload supplies it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5PageInfoBean {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Gson model holding only an integer "id", which reads 0 when the key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class VoicePayBean {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Request body carrying an ad mode and chapter id as ints and a section id as a String, each
 * written under its annotated key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelOptAdSecReqBean {
    @SerializedName("adMode")
    private int adMode;
    @SerializedName("chapterId")
    private int chapterId;
    /**
     * A null secId is left out of the JSON, since Gson skips null fields by default.
     */
    @SerializedName("secId")
    private String secId;

    public int getAdMode() {
        return adMode;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getSecId() {
        return secId;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }
}

/*
 * Request body for chapter progress, holding the string ids id and optId and a boxed type, written
 * to JSON under the @SerializedName keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterProgressReqBean {

    @SerializedName("id")
    private String id;
    @SerializedName("optId")
    private String optId;
    /**
     * Boxed, so it stays null until setType runs; getType unboxes it and therefore needs setType
     * called first.
     */
    @SerializedName("type")
    private Integer type;

    public String getId() {
        return id;
    }

    public String getOptId() {
        return optId;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

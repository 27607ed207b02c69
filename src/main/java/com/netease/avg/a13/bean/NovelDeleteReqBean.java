/*
 * Request body holding only the id of the novel to delete, sent under the key novelId; if unset it
 * is 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelDeleteReqBean {

    @SerializedName("novelId")
    private int novelId;

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}

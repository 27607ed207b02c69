/*
 * Request body of two ints whose JSON keys differ from the field names: novelId is written as
 * optId and bookmarkId as type.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelOpenBookmarkReqBean {

    @SerializedName("optId")
    private int novelId;
    @SerializedName("type")
    private int bookmarkId;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}

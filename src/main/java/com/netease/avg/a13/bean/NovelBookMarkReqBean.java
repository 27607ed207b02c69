/*
 * Request body for a bookmark call. It names the novel, the chapter and the bookmark by int ids
 * and adds a free-text content string, written to JSON under the @SerializedName keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBookMarkReqBean {

    @SerializedName("novelId")
    private int novelId;
    @SerializedName("chapterId")
    private int chapterId;
    /**
     * Stays 0 until setBookmarkId is called, and because it is a primitive it is written to the
     * JSON as 0 rather than left out.
     */
    @SerializedName("bookmarkId")
    private int bookmarkId;
    @SerializedName("content")
    private String content;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}

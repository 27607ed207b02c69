/*
 * Pairs a chapter's content with its title, each a String bound to the key of the same name, and
 * either is null when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterBackupBean {

    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

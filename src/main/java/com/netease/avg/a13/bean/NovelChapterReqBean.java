/*
 * Request body for saving a chapter: the title, the body content, a word count and the editingVer
 * string, each written to JSON under its @SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterReqBean {

    @SerializedName("title")
    private String title;
    /**
     * Not computed from content; it holds whatever setWordCount was given, or 0 if it was never
     * called.
     */
    @SerializedName("wordCount")
    private int wordCount;
    @SerializedName("content")
    private String content;
    @SerializedName("editingVer")
    private String editingVer;

    public String getContent() {
        return content;
    }

    public String getEditingVer() {
        return editingVer;
    }

    public String getTitle() {
        return title;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditingVer(String editingVer) {
        this.editingVer = editingVer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}

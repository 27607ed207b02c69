/*
 * Holds a required category id and optional custom, name, reorder weight and view mode for
 * updating a channel category; each optional field stays null until its setter runs.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

/**
 * 更新频道分组信息
 */
public class QChatUpdateChannelCategoryParam {

    @NonNull
    private final Long categoryId;
    /**
     * These four fields use object types, so each can be left null when the caller does not set
     * it.
     */
    private String custom;
    private String name;
    private Long reorderWeight;
    private QChatChannelMode viewMode;

    public QChatUpdateChannelCategoryParam(long categoryId) {
        // Boxing the primitive argument means getCategoryId never returns null.
        this.categoryId = categoryId;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    public String getCustom() {
        return custom;
    }

    public String getName() {
        return name;
    }

    public Long getReorderWeight() {
        return reorderWeight;
    }

    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReorderWeight(Long reorderWeight) {
        this.reorderWeight = reorderWeight;
    }

    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }
}

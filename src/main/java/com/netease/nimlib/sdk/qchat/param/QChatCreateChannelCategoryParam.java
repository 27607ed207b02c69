/*
 * Parameter for creating a channel category in a server: the server id is fixed at construction,
 * while the name, custom data, view mode and reorder weight are optional and set afterwards
 * through setters. Each optional field stays null until its setter runs, so a caller can send only
 * the values it needs.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

/**
 * 创建分组入参
 */
public class QChatCreateChannelCategoryParam {

    private static final String TAG = "QChatCreateChannelCategoryParam";
	
    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 分组名称
     */
    private String name;

    /**
     * 客户端自定义参数
     */
    private String custom;

    /**
     * 频道消息可见性设置{@link com.netease.nimlib.sdk.qchat.enums.QChatChannelMode}
     */
    private QChatChannelMode viewMode;

    /**
     * 层级权重
     */
    private Long reorderWeight;
	
    /**
     * 构造函数
     */
    public QChatCreateChannelCategoryParam(long id) {
        // The id argument is the server id; it is boxed into serverId and cannot be null.
        this.serverId = id;
    }

    /**
     * 获取客户端自定义信息
     */
    public String getCustom() {
        return custom;
    }

    /**
     * 获取分组名称
     */
    @NonNull
    public String getName() {
        // Returns whatever setName stored; before that call the field is null.
        return name;
    }

    /**
     * 获取层级权重
     */
    public Long getReorderWeight() {
        return reorderWeight;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 获取频道消息可见性
     */
    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    /**
     * 设置自定义参数
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * 设置分组名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置层级权重
     */
    public void setReorderWeight(Long reorderWeight) {
        // The weight is a boxed Long, so null means no weight was given.
        this.reorderWeight = reorderWeight;
    }

    /**
     * 设置频道消息可见性
     */
    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }
}

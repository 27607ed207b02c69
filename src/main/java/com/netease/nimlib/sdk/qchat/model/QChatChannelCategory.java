package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

import java.io.Serializable;

/**
 * 频道分组
 */
public interface QChatChannelCategory extends Serializable {
    /**
     * 分组ID
     * @return 分组ID
     */
    long getCategoryId();

    /**
     * 服务器ID
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 分组名称
     * @return 分组名称
     */
    String getName();

    /**
     * 自定义字段
     * @return 自定义字段
     */
    String getCustom();

    /**
     * 是否有效
     * @return true表示有效
     */
    boolean isValid();

    /**
     * 创建时间
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 排序权重
     * @return 排序权重
     */
    long getReorderWeight();

    /**
     * 创建者
     * @return 创建者
     */
    String getOwner();

    /**
     * 更新时间
     * @return 更新时间
     */
    long getUpdateTime();

    /**
     * 频道级别
     * @return 频道级别
     */
    QChatChannelMode getViewMode();

    /**
     * 频道数量
     * @return 频道数量
     */
    int getChannelNumber();
}

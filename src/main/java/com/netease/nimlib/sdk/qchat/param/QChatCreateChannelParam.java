/*
 * Parameter for creating a channel: the server id, name and type are fixed at construction, with
 * the type stored as the int value of QChatChannelType. Category, custom data, sync mode, topic,
 * view mode and visitor mode are optional and set afterwards; each stays null until set. It also
 * inherits the optional anti-spam config from QChatAntiSpamConfigParam. A null categoryId places
 * the channel outside any category, as the field's note says.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.core.base.CPLogger;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;

/**
 * 创建频道入参类
 */
public class QChatCreateChannelParam extends QChatAntiSpamConfigParam {

    private static final String TAG = "QChatCreateChannelParam";

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道名称
     */
    @NonNull
    private final String name;

    /**
     * 频道的类型,见{@link QChatChannelType}
     */
    @NonNull
    private final Integer type;

    /**
     * 所属分组id，若不传，则将该频道创建在分组外
     */
    private Long categoryId;

    /**
     * 客户端自定义信息
     */
    private String custom;

    /**
     * 频道文字消息的同步需求
     */
    private QChatChannelSyncMode syncMode;

    /**
     * 频道内公告
     */
    private String topic;

    /**
     * 频道消息可见性设置
     */
    private QChatChannelMode viewMode;

    /**
     * 频道内游客模式
     */
    private QChatVisitorMode visitorMode;

    /**
     * 构造函数
     */
    public QChatCreateChannelParam(long serverId, @NonNull String name, @NonNull QChatChannelType type) {
        // A null type is written to the error log under TAG before the conversion below runs.
        if (type == null) {
            CPLogger.error(TAG, String.format("QChatCreateChannelParam QChatChannelType is %s", type));
        }

        this.serverId = serverId;
        this.name = name;
        // Stores the enum's numeric value rather than the enum itself, so getType returns that
        // number.
        this.type = type.getValue();
    }

    /**
     * 构造函数
     */
    private QChatCreateChannelParam(long serverId, @NonNull String name, int type) {
        this.serverId = serverId;
        this.name = name;
        this.type = type;
    }

    /**
     * 所属分组id，若不传，则将该频道创建在分组外
     */
    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * 获取客户端自定义信息
     */
    public String getCustom() {
        return custom;
    }

    /**
     * 获取频道名称
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 获取频道文字消息的同步需求
     */
    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }

    /**
     * 获取频道内公告
     */
    public String getTopic() {
        return topic;
    }

    /**
     * 获取频道的类型{@link QChatChannelType}
     */
    @NonNull
    public Integer getType() {
        return type;
    }

    /**
     * 获取频道消息可见性
     */
    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    /**
     * 获取频道内游客模式
     */
    public QChatVisitorMode getVisitorMode() {
        return visitorMode;
    }

    /**
     * 所属分组id，若不传，则将该频道创建在分组外
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 设置自定义拓展字段
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * 设置频道文字消息的同步需求
     */
    public void setSyncMode(QChatChannelSyncMode syncMode) {
        this.syncMode = syncMode;
    }

    /**
     * 设置频道内公告
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * 设置频道消息可见性
     */
    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * 更新频道内游客模式
     */
    public void setVisitorMode(QChatVisitorMode visitorMode) {
        this.visitorMode = visitorMode;
    }
}

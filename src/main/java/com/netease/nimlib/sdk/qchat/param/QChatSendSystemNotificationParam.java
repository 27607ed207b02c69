/*
 * Collects the inputs for one custom system notification and converts them through
 * QChatSystemNotificationImpl. The four public constructors fix the target: the whole server, a
 * channel, listed accounts in the server, or listed accounts in a channel. Each records the
 * matching QChatSystemMessageToType value. All of them go through one private constructor, which
 * turns a non-positive channel id into null and generates the UUID. Body, push, extension,
 * attachment, environment, status and flags are set afterwards. Unlike message sending,
 * persistence and push default to off, while badge, push-nick and routing default to on. getType
 * always reports CUSTOM.
 */
package com.netease.nimlib.sdk.qchat.param;

import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.config.LogConfig;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发送自定义系统通知的参数
 */
public class QChatSendSystemNotificationParam {
    /**
     * 日志标识
     */
    private static final String TAG = "SendSystemNotification";

    /**
     * 服务器ID
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道ID<br/>
     * 传入值不大于0时为null
     */
    private final Long channelId;

    /**
     * 消息接收者ID列表
     */
    private final List<String> toAccids;

    /**
     * 消息发送类型<br/>
     * 值为 QChatSystemMessageToType 中定义的类型
     */
    private final Integer toType;

    /**
     * 消息内容
     */
    private String body;

    /**
     * 推送文案，选填
     */
    private String pushContent;

    /**
     * 推送负载
     */
    private Map<String, Object> pushPayload;

    /**
     * 消息的扩展字段，选填
     */
    private Map<String, Object> extension;

    /**
     * 消息附件，选填
     */
    private String attach;

    /**
     * 发送端生成的消息UUID
     */
    @NonNull
    private final String uuid;

    /**
     * 消息是否存储云端，默认false，可选
     */
    private boolean persistEnable = false;

    /**
     * 消息环境
     */
    private String env;

    /**
     * 消息发送请求属性，是否需要推送，默认不推送
     */
    private boolean pushEnable = false;

    /**
     * 消息发送请求属性，是否累加角标
     */
    private boolean needBadge = true;

    /**
     * 消息发送请求属性，推送通知文案是否需要带上昵称
     */
    private boolean needPushNick = true;

    /**
     * 消息发送请求属性，是否需要路由
     */
    private boolean isRouteEnable = true;

    /**
     * 构造方法
     *
     * @param serverId 服务器Id
     */
    public QChatSendSystemNotificationParam(long serverId) {
        // Targets the whole server: channel id 0 becomes null, and the recipient list is a new
        // empty ArrayList.
        this(serverId, 0, new ArrayList<>(), QChatSystemMessageToType.SERVER.getValue());
    }

    /**
     * 设置消息是否存储云端
     * <br>toAccids为空时设为true会打印错误日志
     *
     * @param persistEnable 是否存储云端。默认为false
     */
    public void setPersistEnable(boolean persistEnable) {
        // An empty or null recipient list only produces an error log, and only when LogConfig
        // allows logging. The flag is stored either way, and the check sees the list as it is at
        // this moment.
        if (persistEnable && (toAccids == null || toAccids.isEmpty())) {
            if (LogConfig.isEnabled()) {
                Log.e(TAG, "set persistEnable = true only if toAccids is not null");
            }
        }

        this.persistEnable = persistEnable;
    }

    /**
     * 构造方法
     *
     * @param serverId 服务器ID
     * @param channelId 频道ID <br/>
     */
    public QChatSendSystemNotificationParam(long serverId, long channelId) {
        // Targets a whole channel with an empty recipient list. A channelId of 0 or less still
        // selects CHANNEL but leaves the stored channel id null.
        this(serverId, channelId, new ArrayList<>(), QChatSystemMessageToType.CHANNEL.getValue());
    }

    /**
     * 构造方法
     * 
     * @param serverId 服务器Id
     * @param toAccids 消息接收者ID列表 <br/>
     */
    public QChatSendSystemNotificationParam(long serverId, List<String> toAccids) {
        // Targets specific accounts in the server. The list is stored as given, so a null list
        // stays null.
        this(serverId, 0, toAccids, QChatSystemMessageToType.SERVER_ACCIDS.getValue());
    }

    /**
     * 构造方法
     * 
     * @param serverId 服务器ID
     * @param channelId 频道ID
     * @param toAccids 消息接收者ID列表 <br/>
     */
    public QChatSendSystemNotificationParam(long serverId, long channelId, List<String> toAccids) {
        // Targets specific accounts in a channel, using the same channel-id rule as the other
        // constructors.
        this(serverId, channelId, toAccids, QChatSystemMessageToType.CHANNEL_ACCIDS.getValue());
    }

    private QChatSendSystemNotificationParam(long serverId, long channelId, List<String> toAccids, int toType) {
        this.serverId = serverId;
        // Only positive ids are kept. For example, 42 is stored, while 0 or -5 becomes null, and
        // getChannelId then returns null.
        if (channelId > 0) {
            this.channelId = channelId;
        } else {
            this.channelId = null;
        }
        this.toAccids = toAccids;
        // Stores the int value of the enum rather than the enum itself.
        this.toType = toType;
        // Each instance gets a new UUID, so resending the same instance reuses it.
        this.uuid = StringUtils.generateUuid();
    }

    public String getAttach() {
        return attach;
    }

    public String getBody() {
        return body;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getEnv() {
        return env;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public String getPushContent() {
        return pushContent;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * Returns the status field declared at the end of the class, which is null until setStatus is
     * called.
     */
    public Integer getStatus() {
        return status;
    }

    public List<String> getToAccids() {
        return toAccids;
    }

    @NonNull
    public Integer getToType() {
        return toType;
    }

    /**
     * Ignores all fields and always returns CUSTOM.
     */
    public QChatSystemNotificationType getType() {

        return QChatSystemNotificationType.CUSTOM;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public boolean isNeedBadge() {
        return needBadge;
    }

    public boolean isNeedPushNick() {
        return needPushNick;
    }

    public boolean isPersistEnable() {
        return persistEnable;
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public boolean isRouteEnable() {
        return isRouteEnable;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    public void setNeedPushNick(boolean needPushNick) {
        this.needPushNick = needPushNick;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public void setRouteEnable(boolean routeEnable) {
        isRouteEnable = routeEnable;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Converts on every call and keeps no cached object, so any setter change made before the call
     * is included.
     */
    public QChatSystemNotification toSystemNotification() {
        return QChatSystemNotificationImpl.from(this);
    }

    /**
     * 消息状态
     */
    private Integer status;
    

}

/*
 * Collects everything needed to send one channel message and turns it into a message object. The
 * server id, channel id and message type are fixed at construction, and a fresh UUID is generated
 * then. Body, attachment, push, mention, anti-spam and flag settings are set through setters.
 * toQChatMessage creates the outgoing message object on its first call and caches it. Later calls
 * refresh that same object from the current fields. So setter changes made after a conversion
 * reach the message only when toQChatMessage is called again. History, push, badge, push-nick and
 * routing default to enabled, and mentioning everyone defaults to off.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.qchat.QChatInstance;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;

import java.util.List;
import java.util.Map;

/**
 * 发送消息请求体
 */
public class QChatSendMessageParam {

    /**
     * 日志标识
     */
    private static final String TAG = "QChatSendMessageParam";

    /**
     * 服务器ID
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道ID
     */
    @NonNull
    private final Long channelId;

    /**
     * 发送端生成的消息UUID
     */
    private final String uuid;

    /**
     * 消息类型
     */
    @NonNull
    private final MsgTypeEnum type;

    /**
     * 消息内容
     */
    private String body;

    /**
     * 消息子类型
     */
    private Integer subType;

    /**
     * 推送文案
     */
    private String pushContent;

    /**
     * 推送负载
     */
    private Map<String, Object> pushPayload;

    /**
     * 消息环境
     */
    private String env;

    /**
     * 消息的扩展字段，选填
     */
    private Map<String, Object> extension;

    /**
     * 消息附件，选填
     */
    private String attach;

    /**
     * 被@成员accid列表
     */
    private List<String> mentionedAccidList;

    /**
     * 被@角色id列表
     */
    private List<Long> mentionedRoleIdList;

    /**
     * 是否@所有人
     */
    private boolean mentionedAll = false;

    /**
     * 消息发送请求属性，是否存入历史
     */
    private boolean historyEnable = true;

    /**
     * 消息发送请求属性，是否需要推送
     */
    private boolean pushEnable = true;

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
     * 由本参数生成的消息对象
     */
    private QChatMessageImpl qChatMessage;

    /**
     * 反垃圾配置
     */
    private QChatMessageAntiSpamOption antiSpamOption;

    /**
     * 服务器状态
     */
    private Integer serverStatus;

    /**
     * 构造方法
     *
     * @param serverId 服务器ID
     * @param channelId 频道ID
     * @param type 消息类型
     */
    public QChatSendMessageParam(long serverId, long channelId, @NonNull MsgTypeEnum type) {
        // The long ids are boxed into the final Long fields, so the getters never return null.
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        // Every new instance gets its own UUID. Reusing one instance for several sends keeps the
        // same UUID.
        this.uuid = StringUtils.generateUuid();
    }

    /**
     * 转换为消息对象；首次转换时创建，之后用当前参数更新已有的消息对象
     *
     * @return 返回QChatMessage
     */
    public synchronized QChatMessage toQChatMessage() {
        // Synchronized so that concurrent callers cannot both see null and create two message
        // objects.
        if (qChatMessage == null) {
            qChatMessage = QChatMessageImpl.fromParam(this);
            // The sender account is filled only when a login parameter exists; otherwise the
            // from-account is left as fromParam produced it.
            QChatLoginParam param = QChatInstance.getInstance().getLoginParam();
            if (param != null) {
                qChatMessage.setFromAccount(param.getAccount());
            }
            // The outgoing direction and sender account are applied only when the object is
            // created, not on later refreshes.
            qChatMessage.setDirect(MsgDirectionEnum.Out);
        } else {
            // Passes the cached object so it is updated in place. Callers holding the earlier
            // return value see the new values, and the same instance is returned.
            QChatMessageImpl.fromParam(this, qChatMessage);
        }
        return qChatMessage;
    }

    public QChatMessageAntiSpamOption getAntiSpamOption() {
        return antiSpamOption;
    }

    public String getAttach() {
        return attach;
    }

    public String getBody() {
        return body;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    public String getEnv() {
        return env;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public List<String> getMentionedAccidList() {
        return mentionedAccidList;
    }

    public List<Long> getMentionedRoleIdList() {
        return mentionedRoleIdList;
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

    public Integer getServerStatus() {
        return serverStatus;
    }

    public Integer getSubType() {
        return subType;
    }

    @NonNull
    public MsgTypeEnum getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isHistoryEnable() {
        return historyEnable;
    }

    public boolean isMentionedAll() {
        return mentionedAll;
    }

    public boolean isNeedBadge() {
        return needBadge;
    }

    public boolean isNeedPushNick() {
        return needPushNick;
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public boolean isRouteEnable() {
        return isRouteEnable;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Overwrites any value set by setAttach with the attachment's JSON from toJson(false). A null
     * attachment throws a NullPointerException.
     */
    public void setAttachment(MsgAttachment attachment) {
        this.attach = attachment.toJson(false);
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

    /**
     * Turns off the default of storing the message in history.
     */
    public void setHistoryEnable(boolean historyEnable) {
        this.historyEnable = historyEnable;
    }

    public void setMentionedAccidList(List<String> mentionedAccidList) {
        this.mentionedAccidList = mentionedAccidList;
    }

    public void setMentionedAll(boolean mentionedAll) {
        this.mentionedAll = mentionedAll;
    }

    public void setMentionedRoleIdList(List<Long> mentionedRoleIdList) {
        this.mentionedRoleIdList = mentionedRoleIdList;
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

    /**
     * The field has a different name (isRouteEnable) from this setter's parameter, so it is
     * assigned without this.
     */
    public void setRouteEnable(boolean routeEnable) {
        isRouteEnable = routeEnable;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }
}

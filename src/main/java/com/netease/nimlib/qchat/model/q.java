/*
 * Stores each message attribute in its own private field with a plain getter and setter. Three
 * static helpers fill a QChatMessageImpl: fromParam builds an outgoing message from send
 * parameters, fromProperty reads numbered keys of a packet object, and fromMessage copies all
 * fields across. Each helper returns early when an argument is null, and fields a helper doesn't
 * handle keep their previous values. Getters and setters pass references straight through, so
 * collections and nested objects are shared with callers rather than duplicated.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatNotifyReason;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamResult;
import com.netease.nimlib.sdk.qchat.model.QChatMessageInternal;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateContent;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

import java.util.List;
import java.util.Map;

/**
 * Field holder behind QChatMessageImpl: plain fields for every QChatMessageInternal member, and copy
 * helpers between packets, parameters and messages.
 */
public abstract class q implements QChatMessageInternal {
    /**
     * Server and channel ids are primitive longs, so an unset id reads as 0. fromParam also turns
     * a null id in the parameters into 0.
     */
    private long qChatServerId;
    private long qChatChannelId;
    /**
     * Null until set. Neither fromParam nor fromProperty sets it, so only setMsgType or
     * fromMessage fills it.
     */
    private MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    /**
     * Primitive, so a message with no client type recorded reads 0 rather than null.
     */
    private int fromClientType;
    private String fromDeviceId;
    private String content;
    /**
     * Boxed Integer, so null marks an absent subtype as distinct from 0.
     */
    private Integer subType;
    private int serverStatus;
    private String pushContent;
    /**
     * pushPayload and remoteExtension keep the map they are given, so a caller that later edits
     * that map changes this message too.
     */
    private Map<String, Object> pushPayload;
    private Map<String, Object> remoteExtension;
    /**
     * attachment holds an object and attachStr holds text, with independent setters, so nothing
     * keeps the two in step. fromParam and fromProperty set only attachStr.
     */
    private MsgAttachment attachment;
    private String attachStr;
    private AttachStatusEnum attachStatus;
    private String env;
    private boolean resend;
    private MsgStatusEnum sendMsgStatus;
    private String callbackExtension;
    /**
     * The boolean flags here and below default to false. Neither fromParam nor fromProperty sets
     * any of them.
     */
    private boolean needPushNick;
    private boolean historyEnable;
    private boolean pushEnable;
    private boolean routeEnable;
    private boolean needBadge;
    private QChatNotifyReason notifyReason;
    /**
     * msgIdServer and time are primitive and read 0 until set; fromProperty fills both from its
     * packet.
     */
    private long msgIdServer;
    private long time;
    private boolean mentionedAll;
    /**
     * Mention lists are null until set, not empty, so callers must check for null before
     * iterating.
     */
    private List<String> mentionedAccidList;
    private List<Long> mentionedRoleIdList;
    private boolean rootThread;
    private long updateTime;
    /**
     * updateTime is filled by fromProperty. The operator info and content are set only through
     * their setters or fromMessage.
     */
    private QChatMsgUpdateInfo updateOperatorInfo;
    private QChatMsgUpdateContent updateContent;
    /**
     * Both refer fields and both anti-spam fields are set only through their setters or
     * fromMessage; no helper derives them.
     */
    private QChatMessageRefer replyRefer;
    private QChatMessageRefer threadRefer;
    private QChatMessageAntiSpamOption antiSpamOption;
    private QChatMessageAntiSpamResult antiSpamResult;
    /**
     * Holds a whole message object. fromMessage passes on the same reference, so source and copy
     * point at one thread message.
     */
    private QChatMessage messageThread;
    /**
     * fromParam generates a new random value each time, while fromProperty and fromMessage take it
     * from their source.
     */
    private String uuid;

    /**
     * Getters return the stored value or reference unchanged, with no defaults and no copies, so
     * an unset reference comes back as null.
     */
    public long getQChatServerId() { return qChatServerId; }
    public long getQChatChannelId() { return qChatChannelId; }
    public MsgTypeEnum getMsgType() { return msgType; }
    public String getFromAccount() { return fromAccount; }
    public String getFromNick() { return fromNick; }
    public int getFromClientType() { return fromClientType; }
    public String getFromDeviceId() { return fromDeviceId; }
    public String getContent() { return content; }
    public Integer getSubType() { return subType; }
    public int getServerStatus() { return serverStatus; }
    public String getPushContent() { return pushContent; }
    /**
     * Returns the live map, so edits made through it alter this message.
     */
    public Map<String, Object> getPushPayload() { return pushPayload; }
    public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    public MsgAttachment getAttachment() { return attachment; }
    public String getAttachStr() { return attachStr; }
    public AttachStatusEnum getAttachStatus() { return attachStatus; }
    public String getEnv() { return env; }
    public boolean isResend() { return resend; }
    public MsgStatusEnum getSendMsgStatus() { return sendMsgStatus; }
    public String getCallbackExtension() { return callbackExtension; }
    public boolean isNeedPushNick() { return needPushNick; }
    public boolean isHistoryEnable() { return historyEnable; }
    public boolean isPushEnable() { return pushEnable; }
    public boolean isRouteEnable() { return routeEnable; }
    public boolean isNeedBadge() { return needBadge; }
    public QChatNotifyReason getNotifyReason() { return notifyReason; }
    public long getMsgIdServer() { return msgIdServer; }
    public long getTime() { return time; }
    public boolean isMentionedAll() { return mentionedAll; }
    /**
     * Both mention lists are returned live as well, so edits made through them alter this message.
     */
    public List<String> getMentionedAccidList() { return mentionedAccidList; }
    public List<Long> getMentionedRoleIdList() { return mentionedRoleIdList; }
    public boolean isRootThread() { return rootThread; }
    public long getUpdateTime() { return updateTime; }
    public QChatMsgUpdateInfo getUpdateOperatorInfo() { return updateOperatorInfo; }
    public QChatMsgUpdateContent getUpdateContent() { return updateContent; }
    public QChatMessageRefer getReplyRefer() { return replyRefer; }
    public QChatMessageRefer getThreadRefer() { return threadRefer; }
    public QChatMessageAntiSpamOption getAntiSpamOption() { return antiSpamOption; }
    public QChatMessageAntiSpamResult getAntiSpamResult() { return antiSpamResult; }
    /**
     * Setters store their argument as is, with no null checks or validation, so passing null
     * clears a reference field.
     */
    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    public void setContent(String content) { this.content = content; }
    public void setSubType(Integer subType) { this.subType = subType; }
    public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }
    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    public void setEnv(String env) { this.env = env; }
    public void setSendMsgStatus(MsgStatusEnum sendMsgStatus) { this.sendMsgStatus = sendMsgStatus; }
    public void setServerStatus(int serverStatus) { this.serverStatus = serverStatus; }
    public void setMessageThread(QChatMessage messageThread) { this.messageThread = messageThread; }
    public void setQChatServerId(long qChatServerId) { this.qChatServerId = qChatServerId; }
    public void setQChatChannelId(long qChatChannelId) { this.qChatChannelId = qChatChannelId; }
    public void setMsgType(MsgTypeEnum msgType) { this.msgType = msgType; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    public void setFromNick(String fromNick) { this.fromNick = fromNick; }
    public void setFromClientType(int fromClientType) { this.fromClientType = fromClientType; }
    public void setFromDeviceId(String fromDeviceId) { this.fromDeviceId = fromDeviceId; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    public void setAttachStr(String attachStr) { this.attachStr = attachStr; }
    public void setResend(boolean resend) { this.resend = resend; }
    public void setCallbackExtension(String callbackExtension) { this.callbackExtension = callbackExtension; }
    public void setNeedPushNick(boolean needPushNick) { this.needPushNick = needPushNick; }
    public void setHistoryEnable(boolean historyEnable) { this.historyEnable = historyEnable; }
    public void setPushEnable(boolean pushEnable) { this.pushEnable = pushEnable; }
    public void setRouteEnable(boolean routeEnable) { this.routeEnable = routeEnable; }
    public void setNeedBadge(boolean needBadge) { this.needBadge = needBadge; }
    public void setNotifyReason(QChatNotifyReason notifyReason) { this.notifyReason = notifyReason; }
    /**
     * Not linked to time or updateTime; each of the three is set on its own.
     */
    public void setMsgIdServer(long msgIdServer) { this.msgIdServer = msgIdServer; }
    public void setTime(long time) { this.time = time; }
    public void setMentionedAll(boolean mentionedAll) { this.mentionedAll = mentionedAll; }
    public void setMentionedAccidList(List<String> mentionedAccidList) { this.mentionedAccidList = mentionedAccidList; }
    public void setMentionedRoleIdList(List<Long> mentionedRoleIdList) { this.mentionedRoleIdList = mentionedRoleIdList; }
    public void setRootThread(boolean rootThread) { this.rootThread = rootThread; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public void setUpdateOperatorInfo(QChatMsgUpdateInfo updateOperatorInfo) { this.updateOperatorInfo = updateOperatorInfo; }
    public void setUpdateContent(QChatMsgUpdateContent updateContent) { this.updateContent = updateContent; }
    public void setReplyRefer(QChatMessageRefer replyRefer) { this.replyRefer = replyRefer; }
    public void setThreadRefer(QChatMessageRefer threadRefer) { this.threadRefer = threadRefer; }
    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) { this.antiSpamOption = antiSpamOption; }
    public void setAntiSpamResult(QChatMessageAntiSpamResult antiSpamResult) { this.antiSpamResult = antiSpamResult; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getUuid() { return uuid; }
    public QChatMessage getMessageThread() { return messageThread; }

    /** Reads the server, channel, sender, time, id and content tags of a message packet. */
    public static void fromProperty(c property, QChatMessageImpl message) {
        // A null packet or message leaves everything as it was and raises no error.
        if (property == null || message == null) {
            return;
        }
        // Each numbered key feeds one setter, and the value returned for it goes straight into
        // that setter: key 1 to the server id, key 12 to the server message id.
        message.setQChatServerId(property.e(1));
        message.setQChatChannelId(property.e(2));
        message.setFromAccount(property.c(3));
        message.setFromClientType(property.d(4));
        message.setFromNick(property.c(5));
        // time and updateTime come from separate keys, 6 and 7, and are stored independently.
        message.setTime(property.e(6));
        message.setUpdateTime(property.e(7));
        message.setContent(property.c(9));
        message.setAttachStr(property.c(10));
        // uuid comes from the packet, so repeated reads of one packet keep the same value;
        // fromParam instead makes a new one.
        message.setUuid(property.c(11));
        message.setMsgIdServer(property.e(12));
    }

    /** Copies every field of from into to and returns to. */
    public static QChatMessageImpl fromMessage(QChatMessageImpl from, QChatMessageImpl to) {
        // With either side null, to is returned unchanged, which means null when to is null.
        if (from == null || to == null) {
            return to;
        }
        ((q) to).qChatServerId = ((q) from).qChatServerId;
        ((q) to).qChatChannelId = ((q) from).qChatChannelId;
        ((q) to).msgType = ((q) from).msgType;
        ((q) to).fromAccount = ((q) from).fromAccount;
        ((q) to).fromNick = ((q) from).fromNick;
        ((q) to).fromClientType = ((q) from).fromClientType;
        ((q) to).fromDeviceId = ((q) from).fromDeviceId;
        ((q) to).content = ((q) from).content;
        ((q) to).subType = ((q) from).subType;
        ((q) to).serverStatus = ((q) from).serverStatus;
        ((q) to).pushContent = ((q) from).pushContent;
        ((q) to).pushPayload = ((q) from).pushPayload;
        ((q) to).remoteExtension = ((q) from).remoteExtension;
        ((q) to).attachment = ((q) from).attachment;
        ((q) to).attachStr = ((q) from).attachStr;
        ((q) to).attachStatus = ((q) from).attachStatus;
        ((q) to).env = ((q) from).env;
        ((q) to).resend = ((q) from).resend;
        ((q) to).sendMsgStatus = ((q) from).sendMsgStatus;
        ((q) to).callbackExtension = ((q) from).callbackExtension;
        ((q) to).needPushNick = ((q) from).needPushNick;
        ((q) to).historyEnable = ((q) from).historyEnable;
        ((q) to).pushEnable = ((q) from).pushEnable;
        ((q) to).routeEnable = ((q) from).routeEnable;
        ((q) to).needBadge = ((q) from).needBadge;
        ((q) to).notifyReason = ((q) from).notifyReason;
        ((q) to).msgIdServer = ((q) from).msgIdServer;
        ((q) to).time = ((q) from).time;
        ((q) to).mentionedAll = ((q) from).mentionedAll;
        ((q) to).mentionedAccidList = ((q) from).mentionedAccidList;
        ((q) to).mentionedRoleIdList = ((q) from).mentionedRoleIdList;
        ((q) to).rootThread = ((q) from).rootThread;
        ((q) to).updateTime = ((q) from).updateTime;
        ((q) to).updateOperatorInfo = ((q) from).updateOperatorInfo;
        ((q) to).updateContent = ((q) from).updateContent;
        ((q) to).replyRefer = ((q) from).replyRefer;
        ((q) to).threadRefer = ((q) from).threadRefer;
        ((q) to).antiSpamOption = ((q) from).antiSpamOption;
        ((q) to).antiSpamResult = ((q) from).antiSpamResult;
        ((q) to).messageThread = ((q) from).messageThread;
        ((q) to).uuid = ((q) from).uuid;
        // Returns the same target object it was given. Every field has been copied, so from and to
        // now share each collection and nested object, and a field added to q must also be copied
        // above or copies will drop it.
        return to;
    }

    /** Fills a new outgoing message from the send parameters. */
    public static void fromParam(QChatSendMessageParam param, QChatMessageImpl message) {
        if (param == null || message == null) {
            return;
        }
        // Boxed ids are unboxed, with null treated as 0: a parameter with server id null and
        // channel id 7 gives 0 and 7.
        message.setQChatServerId(param.getServerId() == null ? 0L : param.getServerId());
        message.setQChatChannelId(param.getChannelId() == null ? 0L : param.getChannelId());
        // Body, attachment text and env are copied as given, null included.
        message.setContent(param.getBody());
        message.setAttachStr(param.getAttach());
        message.setEnv(param.getEnv());
        // Each call makes a new random UUID, so calling fromParam again on the same message
        // replaces the earlier one.
        message.setUuid(java.util.UUID.randomUUID().toString());
    }
}

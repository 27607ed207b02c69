/*
 * Quick comment record in which two setters fill two sets of fields. setMsgServerId and setTime
 * also write the boxed msgIdServer and msgTime that the getters return.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatQuickCommentOperateType;
public class QChatQuickCommentImpl implements com.netease.nimlib.sdk.qchat.model.QChatQuickComment {
    /**
     * Boxed, so it stays null until setMsgServerId runs; after that it matches the primitive
     * msgServerId.
     */
    private Long msgIdServer;
    public Long getMsgIdServer() { return msgIdServer; }
    public Long getServerId() { return serverId; }
    public Long getChannelId() { return channelId; }
    private String msgSenderAccid;
    public String getMsgSenderAccid() { return msgSenderAccid; }
    public QChatQuickCommentOperateType getOperateType() { return operateType; }
    private Long msgTime;
    public Long getMsgTime() { return msgTime; }
    private String opeAccid;
    public String getOpeAccid() { return opeAccid; }
    private QChatQuickCommentOperateType operateType;
    private Long serverId;
    private Long channelId;
    private String fromAccount;
    private long msgServerId;
    private long time;
    private String ext;
    /**
     * Integer, so null marks an unset type as distinct from 0.
     */
    private Integer type;
    public Integer getType() { return type; }
    public void setOperateType(QChatQuickCommentOperateType operateType) { this.operateType = operateType; }
    public void setServerId(Long serverId) { this.serverId = serverId; }
    public void setChannelId(Long channelId) { this.channelId = channelId; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    /**
     * Writes both the primitive and the boxed copy, so setMsgServerId(42) makes getMsgIdServer()
     * return 42.
     */
    public void setMsgServerId(long msgServerId) { this.msgServerId = msgServerId; this.msgIdServer = msgServerId; }
    /**
     * Same pairing for time, so setTime(1000) makes getMsgTime() return 1000.
     */
    public void setTime(long time) { this.time = time; this.msgTime = time; }
    public void setType(Integer type) { this.type = type; }
    public void setExt(String ext) { this.ext = ext; }
}

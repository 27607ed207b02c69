package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatQuickCommentOperateType;
public class QChatQuickCommentImpl implements com.netease.nimlib.sdk.qchat.model.QChatQuickComment {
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
    private Integer type;
    public Integer getType() { return type; }
    public void setOperateType(QChatQuickCommentOperateType arg0) { this.operateType = arg0; }
    public void setServerId(Long arg0) { this.serverId = arg0; }
    public void setChannelId(Long arg0) { this.channelId = arg0; }
    public void setFromAccount(String arg0) { this.fromAccount = arg0; }
    public void setMsgServerId(long arg0) { this.msgServerId = arg0; this.msgIdServer = arg0; }
    public void setTime(long arg0) { this.time = arg0; this.msgTime = arg0; }
    public void setType(Integer arg0) { this.type = arg0; }
    public void setExt(String arg0) { this.ext = arg0; }
}

package com.netease.nimlib.qchat.model;

public class QChatQuickCommentImpl {
    public void setOperateType(Object arg0) { }
    public void setServerId(Long arg0) { }
    public void setChannelId(Long arg0) { }
    public void setFromAccount(String arg0) { }
    public void setMsgServerId(long arg0) { }
    public void setTime(long arg0) { }
    public void setType(Integer arg0) { }
    public void setExt(String arg0) { }
}

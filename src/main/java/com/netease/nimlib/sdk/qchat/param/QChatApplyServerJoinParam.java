/*
 * Parameter for applying to join a server: a fixed server id, an optional postscript and a ttl
 * kept by the superclass.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 发起申请加入服务器入参类，只需要传递服务器id
 */
public class QChatApplyServerJoinParam extends QChatServerJoinParam {

    @NonNull
    private final Long serverId;

    /**
     * Starts as an empty string rather than null, so getPostscript has a value when no note is
     * set.
     */
    @NonNull
    private String postscript = "";

    /**
     * 构造函数
     */
    public QChatApplyServerJoinParam(long serverId) {
        this.serverId = serverId;
    }

    @NonNull
    public String getPostscript() {
        return postscript;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * Both ttl accessors only delegate to the superclass.
     */
    @Override
    public Long getTtl() {
        return super.getTtl();
    }

    @Override
    public void setTtl(Long ttl) {
        super.setTtl(ttl);
    }

    public void setPostscript(@NonNull String postscript) {
        this.postscript = postscript;
    }
}

/*
 * Parameter for generating a server invite code: a fixed server id and an optional ttl for the
 * code's validity, which is null until set.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.Nullable;

/**
 * 生成邀请码的入参类
 */
public class QChatGenerateInviteCodeParam {

    private final long serverId;

    private Long ttl;

    public QChatGenerateInviteCodeParam(long serverId) {
        this.serverId = serverId;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    public long getServerId() {
        return serverId;
    }

    @Nullable
    public Long getTtl() {
        return ttl;
    }

    /**
     * 参数校验，判断入参中的服务器id是否合法
     *
     * @return 合法返回true，非法返回false
     */
    public boolean isValid() {
        // Only positive ids pass: for example serverId 0 or -1 returns false, while 12 returns
        // true.
        return serverId > 0;
    }

    /**
     * 配置邀请码有效时间
     */
    public void setTtl(@Nullable Long ttl) {
        // Null leaves the validity period unset.
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "QChatGenerateInviteCodeParam{" +
                "serverId=" + serverId +
                ", ttl=" + ttl +
                '}';
    }
}

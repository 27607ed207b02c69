/*
 * Join parameter holding an optional boxed ttl, null until setTtl runs.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatServerJoinParam {
    private Long ttl;
    public Long getTtl() { return ttl; }
    public void setTtl(Long ttl) { this.ttl = ttl; }
}

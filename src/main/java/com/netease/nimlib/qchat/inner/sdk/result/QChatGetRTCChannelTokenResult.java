/*
 * Serializable result carrying an RTC channel token and its ttl, both as nullable references.
 */
package com.netease.nimlib.qchat.inner.sdk.result;

import java.io.Serializable;

public class QChatGetRTCChannelTokenResult implements Serializable {
    private final String token;
    private final Long ttl;

    public QChatGetRTCChannelTokenResult(String token, Long ttl) {
        this.token = token;
        this.ttl = ttl;
    }

    public String getToken() {
        return this.token;
    }

    public Long getTtl() {
        return this.ttl;
    }

    @Override
    public String toString() {
        // Only the token is rendered; the ttl is left out of the string.
        return "QChatGetRTCChannelTokenResult{token='" + this.token + "'}";
    }
}

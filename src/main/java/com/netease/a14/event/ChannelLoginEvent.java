/*
 * Carries a channel account's id, token and name, plus a channel name, as public non-final fields.
 * The single constructor sets them in that order.
 */
package com.netease.a14.event;

public class ChannelLoginEvent {

    public String accountId;
    public String accountToken;
    public String accountName;
    public String channel;

    public ChannelLoginEvent(String accountId, String accountToken, String accountName, String channel) {
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.accountName = accountName;
        this.channel = channel;
    }
}

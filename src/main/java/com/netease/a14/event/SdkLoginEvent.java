/*
 * Has the same four public String fields as ChannelLoginEvent, set in the same order, but it is a
 * distinct type, so a handler typed for one can't take the other.
 */
package com.netease.a14.event;

public class SdkLoginEvent {

    public String accountId;
    public String accountToken;
    public String accountName;
    public String channel;

    public SdkLoginEvent(String accountId, String accountToken, String accountName, String channel) {
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.accountName = accountName;
        this.channel = channel;
    }
}

/*
 * Kick-other-clients parameter; getDeviceIds returns null for every instance.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatKickOtherClientsParam {
    public Object getDeviceIds() { return null; }
}

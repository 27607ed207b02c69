/*
 * Read-only view of one QChat system notification: sender details, target server, channel and
 * accounts, client and server message ids, times, push content and the persist, push, route and
 * badge flags.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatSystemNotificationAttachment;
import java.util.List;

public interface QChatSystemNotification {
    String getAttach();
    QChatSystemNotificationAttachment getAttachment();
    String getBody();
    String getCallbackExtension();
    long getChannelId();
    String getEnv();
    String getExtension();
    String getFromAccount();
    int getFromClientType();
    String getFromDeviceId();
    String getFromNick();
    String getMsgIdClient();
    long getMsgIdServer();
    String getPushContent();
    String getPushPayload();
    int getRawType();
    long getServerId();
    int getStatus();
    long getTime();
    List<String> getToAccids();
    QChatSystemMessageToType getToType();
    QChatSystemNotificationType getType();
    long getUpdateTime();
    boolean isNeedBadge();
    boolean isNeedPushNick();
    boolean isPersistEnable();
    boolean isPushEnable();
    boolean isRouteEnable();
    /**
     * The only member here that writes; every other method is a getter or a flag query.
     */
    void setEnv(String arg0);
}

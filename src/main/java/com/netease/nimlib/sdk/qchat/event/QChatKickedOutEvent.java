/*
 * Read-only, Serializable view of a kicked-out notice: client type, custom client type, reason
 * enum and extension string.
 */
package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.enums.QChatKickOutReason;

import java.io.Serializable;

public interface QChatKickedOutEvent extends Serializable {
    int getClientType();
    int getCustomClientType();
    QChatKickOutReason getKickReason();
    String getExtension();
}

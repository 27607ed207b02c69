/*
 * Holds a subscribe type and server ids for subscribing to every channel of those servers; the
 * constructor accepts any type, and isValid is the only check on it.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅指定服务器下所有频道的消息和未读信息
 */
public class QChatSubscribeAllChannelParam {
    private static final String TAG = "QChatSubscribeAllChannelParam";

    @NonNull
    private final QChatSubscribeType type;
    @NonNull
    private final List<Long> serverIds;

    public QChatSubscribeAllChannelParam(@NonNull QChatSubscribeType type,
            @NonNull List<Long> serverIds) {
        this.type = type;
        // Copies the ids, so a null list throws NullPointerException here and later edits to the
        // caller's list do not reach this object.
        this.serverIds = new ArrayList<>(serverIds);
    }

    public boolean isValid() {
        if (type == null) {
            return false;
        }

        // Accepts only types whose value lies between those of CHANNEL_MSG and
        // CHANNEL_MSG_UNREAD_STATUS inclusive, together with a non-empty id list.
        if (type.getValue() < QChatSubscribeType.CHANNEL_MSG.getValue()
                || type.getValue() > QChatSubscribeType.CHANNEL_MSG_UNREAD_STATUS.getValue() ||
                (serverIds == null || serverIds.size() == 0)) {
            return false;
        }

        return true;
    }

    @NonNull
    public List<Long> getServerIds() {
        return serverIds;
    }

    @NonNull
    public QChatSubscribeType getType() {
        return type;
    }
}

/*
 * Holds a subscribe type, operate type and server ids for subscribing to server state and unread
 * info; the constructor checks the type against isIllegalServerSubType, logs an error when that
 * check returns false, and builds the object either way.
 */
package com.netease.nimlib.sdk.qchat.param;

import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.config.LogConfig;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅指定服务器的状态和未读信息
 */
public class QChatSubscribeServerParam {
    private static final String TAG = "SubscribeServerParam";

    @NonNull
    private final QChatSubscribeType type;
    @NonNull
    private final QChatSubscribeOperateType operateType;
    @NonNull
    private final List<Long> serverIds;

    public QChatSubscribeServerParam(@NonNull QChatSubscribeType type,
            @NonNull QChatSubscribeOperateType operateType,
            @NonNull List<Long> serverIds) {
        // type.getValue() dereferences the type, so a null type throws NullPointerException before
        // any field is set.
        if (!QChatSubscribeType.isIllegalServerSubType(type.getValue())) {
            String errorTips = String.format("QChatSubType(%s) is Illegal", type);
            if (LogConfig.isLoggable()) {
                Log.e(TAG, errorTips);
            }
        }

        this.type = type;
        this.operateType = operateType;
        // Copying makes later edits to the caller's list invisible here; a null list throws.
        this.serverIds = new ArrayList<>(serverIds);
    }

    @NonNull
    public QChatSubscribeOperateType getOperateType() {
        return operateType;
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

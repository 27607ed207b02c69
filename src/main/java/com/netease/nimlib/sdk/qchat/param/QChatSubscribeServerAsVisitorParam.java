/*
 * Holds an operate type and server ids for subscribing to servers as a visitor; isValid rejects a
 * null operate type or an id list that ListFormatter.isEmpty reports as empty.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;

import java.util.ArrayList;
import java.util.List;

/**
 * 以游客身份订阅指定服务器。
 */
public class QChatSubscribeServerAsVisitorParam {
    private static final String TAG = "QChatSubscribeServerAsVisitorParam";

    @NonNull
    private final List<Long> serverIds;
    @NonNull
    private final QChatSubscribeOperateType operateType;

    public QChatSubscribeServerAsVisitorParam(@NonNull QChatSubscribeOperateType operateType,
            @NonNull List<Long> serverIds) {
        this.operateType = operateType;
        // Unlike the channel visitor param, the list is copied without a null check, so a null
        // argument throws NullPointerException here; the copy keeps later caller edits out.
        this.serverIds = new ArrayList<>(serverIds);
    }

    public boolean isValid() {
        if (operateType == null) {
            return false;
        }

        if (ListFormatter.isEmpty(serverIds)) {
            return false;
        }

        return true;
    }

    @NonNull
    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    @NonNull
    public List<Long> getServerIds() {
        // Returns the internal copy, so edits made through it change this param.
        return serverIds;
    }

    @Override
    public String toString() {
        return "QChatSubscribeServerAsVisitorParam{" +
                "operateType=" + operateType +
                ", serverIds=" + serverIds +
                '}';
    }
}

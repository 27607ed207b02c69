/*
 * Lists the ids of clients that were kicked by a multi-device login action.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多端登录踢人结果
 */
public class QChatKickOtherClientsResult implements Serializable {
    /**
     * 踢出的客户端ID列表
     */
    private final List<String> clientIds;

    /**
     * Copies the given list, or uses an empty one for null, so getClientIds always returns a
     * non-null list separate from the caller's.
     */
    public QChatKickOtherClientsResult(List<String> clientIds) {
        if (clientIds != null) {
            this.clientIds = new ArrayList<>(clientIds);
        } else {
            this.clientIds = new ArrayList<>(0);
        }
    }

    /**
     * 踢出的客户端ID列表
     *
     * @return 踢出的客户端列表
     */
    @NonNull
    public List<String> getClientIds() {
        return clientIds;
    }

    @Override
    public String toString() {
        return "QChatKickOtherClientsResult{" +
                "clientIds=" + clientIds +
                '}';
    }
}

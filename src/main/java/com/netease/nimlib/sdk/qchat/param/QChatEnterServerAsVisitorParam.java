/*
 * Parameter listing the servers to enter as a visitor; it keeps its own copy of the ids and offers
 * isValid to check that the list has entries.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入服务器作为游客的入参类
 */
public class QChatEnterServerAsVisitorParam {

    private static final String TAG = "QChatEnterServerAsVisitorParam";

    /**
     * 服务器id列表
     */
    @NonNull
    private final List<Long> serverIds;

    /**
     * 构造函数
     */
    public QChatEnterServerAsVisitorParam(@NonNull List<Long> serverIds) {
        // Copies the list so later changes by the caller do not affect it, and turns null into an
        // empty list so serverIds is never null.
        this.serverIds = serverIds != null ? new ArrayList<>(serverIds) : new ArrayList<Long>();
    }

    /**
     * 获取服务器id列表
     */
    @NonNull
    public List<Long> getServerIds() {
        return serverIds;
    }

    /**
     * 参数校验，判断入参中的服务器id列表是否合法
     *
     * @return 合法返回true，非法返回false
     */
    public boolean isValid() {
        // Checks the copied list with ListFormatter.isEmpty; a null argument reaches this point as
        // an empty list.
        return !ListFormatter.isEmpty(serverIds);
    }

    @Override
    public String toString() {
        return "QChatEnterServerAsVisitorParam{" +
                "serverIds=" + serverIds +
                '}';
    }
}

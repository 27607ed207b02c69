/*
 * Wraps the list of push configuration entries for users, as returned by a query; the list is
 * stored once and read through the getter and toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.io.Serializable;
import java.util.List;

public class QChatGetUserPushConfigsResult implements Serializable {
    /**
     * 推送配置信息列表
     */
    private final List<QChatUserPushConfig> userPushConfigs;

    /**
     * Keeps the given list by reference, null included.
     */
    public QChatGetUserPushConfigsResult(List<QChatUserPushConfig> userPushConfigs) {
        this.userPushConfigs = userPushConfigs;
    }

    /**
     * 推送配置信息列表
     */
    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }

    @Override
    public String toString() {
        return "QChatGetUserPushConfigsResult{" +
                "userPushConfigs=" + userPushConfigs +
                '}';
    }
}

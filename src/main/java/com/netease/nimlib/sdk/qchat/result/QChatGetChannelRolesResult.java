/*
 * Wraps the roles found under a channel as one unpaged list. The final field fixes the reference
 * at construction, and getRoleList returns it without a copy, so edits made through either side
 * are shared.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道下身份组的返回结果
 */
public class QChatGetChannelRolesResult implements Serializable {

    /**
     * 频道下身份组列表
     */
    private final List<QChatChannelRole> roleList;

    public QChatGetChannelRolesResult(List<QChatChannelRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatChannelRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}

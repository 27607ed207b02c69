/*
 * Wraps the channel roles reported as already existing, as one unpaged list. The final field fixes
 * the reference at construction, and getRoleList returns it without copying, so changes to the
 * list are seen by both sides.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取已存在的频道身份组的返回结果
 */
public class QChatGetExistingChannelRolesByServerRoleIdsResult implements Serializable {

    /**
     * 已存在的频道身份组列表
     */
    private final List<QChatChannelRole> roleList;

    public QChatGetExistingChannelRolesByServerRoleIdsResult(List<QChatChannelRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatChannelRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetExistingChannelRolesByServerRoleIdsResult{" +
                "roleList=" + roleList +
                '}';
    }
}

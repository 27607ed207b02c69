/*
 * Wraps the roles already present in a channel's black or white list, with no paging state. The
 * caller's list reference, null included, is stored and returned unchanged, so the caller and the
 * result share the same list object.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道黑白名单中身份组的返回结果
 */
public class QChatGetExistingChannelBlackWhiteRolesResult implements Serializable {

    /**
     * 频道黑白名单中身份组列表
     */
    private List<QChatServerRole> roleList;

    public QChatGetExistingChannelBlackWhiteRolesResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelBlackWhiteRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}

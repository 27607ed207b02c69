/*
 * Holds the server roles from a query plus a set of long ids marking membership, copying both
 * inputs into its own collections so neither getter returns null.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 获取圈组下服务器角色结果
 */
public class QChatGetServerRolesResult implements Serializable {
    /**
     * 服务器角色列表
     */
    @NonNull
    private final List<QChatServerRole> roleList = new ArrayList<>();

    /**
     * 是否是该组成员
     */
    @NonNull
    private final Set<Long> isMemberSet;

    /**
     * Copies both arguments, so later edits to the caller's list or set are not seen here.
     */
    public QChatGetServerRolesResult(List<QChatServerRole> roleList, Set<Long> isMemberSet) {
        if (roleList != null) {
            this.roleList.addAll(roleList);
        }
        // Created before the null check so the set exists and stays empty when null is passed.
        this.isMemberSet = new HashSet<>();
        if (isMemberSet != null) {
            this.isMemberSet.addAll(isMemberSet);
        }
    }

    /**
     * 是否是该组成员
     */
    @NonNull
    public Set<Long> getIsMemberSet() {
        // Returns the internal set, not a copy.
        return isMemberSet;
    }

    /**
     * 查询成功列表
     */
    @NonNull
    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetServerRolesResult{" +
                "roleList=" + roleList +
                ", isMemberSet=" + isMemberSet +
                '}';
    }
}

/*
 * Reports which account ids were removed from a server role and which failed, as two lists copied
 * in the constructor and returned by their getters.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量删除圈组角色下成员结果
 */
public class QChatRemoveMembersFromServerRoleResult implements Serializable {
    /**
     * 成功操作列表
     */
    private List<String> successAccids;

    /**
     * 失败操作列表
     */
    private List<String> failedAccids;

    /**
     * Each null argument yields an empty list and each non-null one a fresh copy, so both getters
     * return non-null lists independent of the caller's.
     */
    public QChatRemoveMembersFromServerRoleResult(List<String> successAccids, List<String> failedAccids) {
        if (successAccids != null) {
            this.successAccids = new ArrayList<>(successAccids);
        } else {
            this.successAccids = new ArrayList<>(0);
        }
        if (failedAccids != null) {
            this.failedAccids = new ArrayList<>(failedAccids);
        } else {
            this.failedAccids = new ArrayList<>(0);
        }
    }

    /**
     * 失败操作列表
     *
     * @return Accids列表
     */
    @NonNull
    public List<String> getFailedAccids() {
        return this.failedAccids;
    }

    /**
     * 成功操作列表
     *
     * @return Accids列表
     */
    @NonNull
    public List<String> getSuccessAccids() {
        return this.successAccids;
    }

    @Override
    public String toString() {
        // The success list is printed under the label accids.
        return "QChatRemoveMembersFromServerRoleResult{" +
                "accids=" + successAccids +
                ",failedAccids=" + failedAccids +
                '}';
    }
}

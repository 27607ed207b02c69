/*
 * Reports which accounts were and were not added to a server role, as two lists of account IDs.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加多个人到圈组中身份组的返回结果封装
 */
public class QChatAddMembersToServerRoleResult implements Serializable {
    private List<String> successAccids;//成功名单
    private List<String> failedAccids;//失败名单

    public QChatAddMembersToServerRoleResult(List<String> successAccids, List<String> failedAccids) {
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
     * Returns the internal list itself, so edits to it change this result.
     */
    @NonNull
    public List<String> getFailedAccids() {
        return failedAccids;
    }

    @NonNull
    public List<String> getSuccessAccids() {
        return successAccids;
    }

    @Override
    public String toString() {
        return "QChatAddMembersToServerRoleResult{" + "successAccids=" + successAccids + ",failedAccids=" + failedAccids + '}';
    }
}

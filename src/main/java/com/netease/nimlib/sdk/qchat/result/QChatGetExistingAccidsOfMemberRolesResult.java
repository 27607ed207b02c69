/*
 * Holds the account ids already present in member roles, in a list that the result owns.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户身份组中已存在的用户云信id的返回结果
 */
public class QChatGetExistingAccidsOfMemberRolesResult implements Serializable {

    /**
     * 用户身份组中已存在的用户云信id列表
     */
    @NonNull
    private final List<String> accidList = new ArrayList<>();

    /**
     * Copying keeps the result separate from the caller's list. Skipping a null argument leaves
     * the list empty, so getAccidList never returns null.
     */
    public QChatGetExistingAccidsOfMemberRolesResult(List<String> accidList) {
        if (accidList != null) {
            this.accidList.addAll(accidList);
        }
    }

    @NonNull
    public List<String> getAccidList() {
        return accidList;
    }

    @Override
    public String toString() {
        return "QChatGetExistingAccidsOfMemberRolesResult{" +
                "accidList=" + accidList +
                '}';
    }
}

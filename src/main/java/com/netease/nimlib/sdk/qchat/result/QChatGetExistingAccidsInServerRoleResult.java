/*
 * Holds the account ids already present in a server role, in a list that the result owns.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取服务器身份组中已存在的用户云信id的返回结果
 */
public class QChatGetExistingAccidsInServerRoleResult implements Serializable {

    /**
     * 服务器身份组中已存在的用户云信id列表
     */
    @NonNull
    private final List<String> accidList = new ArrayList<>();

    public QChatGetExistingAccidsInServerRoleResult(List<String> accidList) {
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
        return "QChatGetExistingAccidsInServerRoleResult{" +
                "accidList=" + accidList +
                '}';
    }
}

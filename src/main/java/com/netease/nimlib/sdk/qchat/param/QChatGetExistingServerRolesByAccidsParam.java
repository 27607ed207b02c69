/*
 * Holds a server and a list of accids for a server role lookup, with an optional sort rule and
 * sort order. The two required values are final. Sort and order start null, can be set or cleared,
 * and are read through getters that put a default in place of null.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleSortEnum;

import java.util.List;

public class QChatGetExistingServerRolesByAccidsParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final List<String> accids;

    /**
     * 排序规则
     */
    private QChatRoleSortEnum sort;
    /**
     * 排序顺序
     */
    private Boolean order;

    /**
     * A null order gives false. Unboxing null directly would throw, so the check is needed.
     */
    public boolean getOrder() {
        return order == null ? false : order;
    }

    public QChatRoleSortEnum getSort() {
        // A null sort gives QChatRoleSortEnum.CreateTime, so the caller always receives a rule.
        return sort == null ? QChatRoleSortEnum.CreateTime : sort;
    }

    @Override
    public String toString() {
        // Uses the getters rather than the raw fields, so sort and order show their effective
        // defaults instead of null.
        return "QChatGetExistingServerRolesByAccidsParam{" +
                "serverId=" + serverId +
                ", accids=" + accids +
                ", sort=" + getSort() +
                ", order=" + getOrder() +
                '}';
    }

    /**
     * Private, so outside code cannot build an instance without a server and a list. Both finals
     * must still be assigned, hence the values 0 and null.
     */
    private QChatGetExistingServerRolesByAccidsParam() {
        this.serverId = 0L;
        this.accids = null;

    }

    public QChatGetExistingServerRolesByAccidsParam(@NonNull Long serverId,
                                                    @NonNull List<String> accids) {
        // The list is kept by reference, and sort and order stay null until their setters are
        // called.
        this.serverId = serverId;
        this.accids = accids;

    }

    @NonNull
    public List<String> getAccids() {
        return accids;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 参数可以不需要
     */
    public void setOrder(Boolean order) {
        this.order = order;
    }

    /**
     * 参数可以不需要
     */
    public void setSort(QChatRoleSortEnum sort) {
        this.sort = sort;
    }

}

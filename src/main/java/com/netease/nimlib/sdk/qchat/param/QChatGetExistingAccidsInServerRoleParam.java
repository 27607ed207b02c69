/*
 * Pairs a server and role with a list of accids for a lookup over that role. All three values are
 * final, and the getters return the stored values.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

public class QChatGetExistingAccidsInServerRoleParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long roleId;
    @NonNull
    private final List<String> accids;


    public QChatGetExistingAccidsInServerRoleParam(@NonNull Long serverId,
                                                   @NonNull Long roleId,
                                                   @NonNull List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        // The list reference itself is stored, not a copy, so changes the caller makes to it later
        // show through getAccids.
        this.accids = accids;
    }

    @NonNull
    public List<String> getAccids() {
        return accids;
    }

    @NonNull
    public Long getRoleId() {
        return roleId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

}

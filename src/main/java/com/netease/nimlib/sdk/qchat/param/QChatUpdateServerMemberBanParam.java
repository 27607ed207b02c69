/*
 * Base for requests that ban or unban one member of a server. serverId and targetAccid are fixed
 * at construction, and customExt is optional. Because the class is abstract, it is used only
 * through subclasses.
 */
package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * 禁用或者解禁某圈组成员的参数封装，全量参数为：long serverId,String targetAccid,String customExt；其中serverId与targetAccid必填
 */
public abstract class QChatUpdateServerMemberBanParam {
    private final long serverId;
    private final String targetAccid;
    private String customExt;

    public QChatUpdateServerMemberBanParam(long serverId, String targetAccid) {
        this.serverId = serverId;
        this.targetAccid = targetAccid;
    }

    /**
     * Rejects a serverId of zero or below, and a target account that is null or empty, since
     * TextUtils.isEmpty covers both cases. Otherwise it returns true; customExt is not checked.
     */
    public boolean isValid() {
        if (getServerId() <= 0) {
            return false;
        }

        if (TextUtils.isEmpty(getTargetAccid())) {
            return false;
        }

        return true;
    }


    public String getCustomExt() {
        return customExt;
    }

    public long getServerId() {
        return serverId;
    }

    public String getTargetAccid() {
        return targetAccid;
    }

    public void setCustomExt(String customExt) {
        this.customExt = customExt;
    }

    @Override
    public String toString() {
        // An unset customExt prints as 'null' inside the quotes.
        return "QChatUpdateServerMemberBanParam{" + "serverId=" + serverId + ", targetAccid='" + targetAccid + '\'' + ", customExt='" + customExt + '\'' + '}';
    }
}

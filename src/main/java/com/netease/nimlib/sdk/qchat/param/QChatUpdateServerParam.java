/*
 * Describes an update to one server's settings. Only the server ID is fixed and required. Name,
 * icon, custom data, search visibility, search type and the apply and invite modes are optional
 * and start as null, so a caller sets just the fields to change. Anti-spam options come from the
 * parent class.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;

/**
 * 更新某个云信圈组的参数封装，全量参数为String name,String icon,String custom,Boolean searchEnable,Integer searchType,QChatApplyJoinMode applyMode,QChatInviteMode inviteMode,Long serverId；其中serverId必填，其他非必填
 */
public class QChatUpdateServerParam extends QChatAntiSpamConfigParam {
    @NonNull
    private final Long serverId;

    private String name;
    private String icon;
    private String custom;

    /**
     * 能不能被搜索到
     */
    @Nullable
    private Boolean searchEnable;

    /**
     * Boxed Integer, like searchEnable, so that null stays distinct from every numeric value.
     */
    @Nullable
    private Integer searchType;

    /**
     * Both modes start as null, and their setters accept null without any check.
     */
    private QChatApplyJoinMode applyMode;
    private QChatInviteMode inviteMode;

    /**
     * The long argument is autoboxed into the final Long, so getServerId never returns null.
     */
    public QChatUpdateServerParam(long serverId) {
        this.serverId = serverId;
    }

    public QChatApplyJoinMode getApplyMode() {
        return applyMode;
    }

    public String getCustom() {
        return custom;
    }

    public String getIcon() {
        return icon;
    }

    public QChatInviteMode getInviteMode() {
        return inviteMode;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public Boolean getSearchEnable() {
        return searchEnable;
    }

    @Nullable
    public Integer getSearchType() {
        return searchType;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    public void setApplyMode(QChatApplyJoinMode applyMode) {
        this.applyMode = applyMode;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInviteMode(QChatInviteMode inviteMode) {
        this.inviteMode = inviteMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Passing null clears a previously set value back to unset; setSearchType behaves the same
     * way.
     */
    public void setSearchEnable(@Nullable Boolean searchEnable) {
        this.searchEnable = searchEnable;
    }

    public void setSearchType(@Nullable Integer searchType) {
        this.searchType = searchType;
    }
}

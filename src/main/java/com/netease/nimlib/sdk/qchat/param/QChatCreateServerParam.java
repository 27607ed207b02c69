/*
 * Parameter for creating a server: only the name is required at construction, while custom data,
 * icon, invite mode, apply mode and search settings are optional and the anti-spam config is
 * inherited. Defaults: invitations need agreement (AGREE_NEED), applications need none
 * (AGREE_NEED_NOT), search is enabled and the search type is null. Custom data and icon stay null
 * until set.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;

/**
 * 创建服务器参数类
 */
public class QChatCreateServerParam extends QChatAntiSpamConfigParam {

    /**
     * 服务器名称
     */
    @NonNull
    private final String name;

    /**
     * 服务器自定义字段
     */
    private String custom;

    /**
     * 服务器头像URL。
     */
    private String icon;

    /**
     * 加入服务器的邀请模式
     */
    @NonNull
    private QChatInviteMode inviteMode = QChatInviteMode.AGREE_NEED;

    /**
     * 设置是否可被查询。
     */
    private boolean searchEnable = true;

    /**
     * 开放搜索的方式。
     */
    @Nullable
    private Integer searchType;

    /**
     * 加入服务器的申请模式
     */
    @NonNull
    private QChatApplyJoinMode applyJoinMode = QChatApplyJoinMode.AGREE_NEED_NOT;

    /**
     * 构造函数
     */
    public QChatCreateServerParam(@NonNull String name) {
        // Only the name is required; every other field keeps its default until a setter changes
        // it.
        this.name = name;
    }

    /**
     * 获取加入服务器的申请模式
     */
    @NonNull
    public QChatApplyJoinMode getApplyJoinMode() {
        return applyJoinMode;
    }

    /**
     * 获取客户端自定义信息
     */
    public String getCustom() {
        return custom;
    }

    /**
     * 获取服务器头像URL
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取加入服务器的邀请模式
     */
    @NonNull
    public QChatInviteMode getInviteMode() {
        return inviteMode;
    }

    /**
     * 获取服务器名称
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * 获取是否可被查询。
     */
    public boolean getSearchEnable() {
        // Returns true unless setSearchEnable(false) was called.
        return searchEnable;
    }

    /**
     * 获取开放搜索的方式。
     */
    @Nullable
    public Integer getSearchType() {
        // Null means no search type was configured.
        return searchType;
    }

    /**
     * 设置对于当前服务器的申请方式。
     */
    public void setApplyJoinMode(@NonNull QChatApplyJoinMode applyJoinMode) {
        // Replaces the AGREE_NEED_NOT default; the argument must not be null, per its annotation.
        this.applyJoinMode = applyJoinMode;
    }

    /**
     * 设置自定义信息
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * 设置服务器头像URL
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 设置对于当前服务器邀请方式
     */
    public void setInviteMode(@NonNull QChatInviteMode inviteMode) {
        // Replaces the AGREE_NEED default; the argument must not be null, per its annotation.
        this.inviteMode = inviteMode;
    }

    /**
     * 配置是否开放搜索
     */
    public void setSearchEnable(boolean enable) {
        // Independent of searchType; changing one does not touch the other.
        this.searchEnable = enable;
    }

    /**
     * 配置开放搜索的方式。
     */
    public void setSearchType(@Nullable Integer type) {
        // The argument is nullable, so passing null returns the type to unconfigured.
        this.searchType = type;
    }
}

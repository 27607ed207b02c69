/*
 * Maps a role's per-permission setting (allow 1, deny -1, inherit 0) to integer codes, and
 * converts a code or a constant name back into a constant.
 */
package com.netease.nimlib.sdk.qchat.enums;

import android.text.TextUtils;

/**
 * 角色权限配置选项
 */
public enum QChatRoleOption {

    /**
     * 表示允许该权限
     */
    ALLOW(1),

    /**
     * 表示禁止该权限
     */
    DENY(-1),

    /**
     * 表示继承来自服务器或频道分组的权限
     */
    INHERIT(0);

    private int value;

    QChatRoleOption(int value) {
        this.value = value;
    }

    /**
     * Linear scan over the codes; any value other than 1, -1 or 0 returns null.
     */
    public static QChatRoleOption typeOfValue(int value) {
        for (QChatRoleOption option : QChatRoleOption.values()) {
            if (option.getValue() == value) {
                return option;
            }
        }
        return null;
    }

    /**
     * Compares the argument with each constant's name() through the null-safe TextUtils.equals, so
     * the match is exact and case sensitive: "ALLOW" matches, while "allow" or null returns null.
     */
    public static QChatRoleOption typeOfName(String name) {
        for (QChatRoleOption option : QChatRoleOption.values()) {
            if (TextUtils.equals(option.name(), name)) {
                return option;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}

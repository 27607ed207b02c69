/*
 * Maps each circle system notification kind to its integer code and converts received codes back
 * into constants. The codes cover server lifecycle, membership invites and applications, channels,
 * channel categories, roles and permissions, visibility, mute state and custom notices. They run
 * without gaps from 1 to 36, and CUSTOM alone sits at 100, so codes 37 to 99 have no constant. The
 * codes are assigned explicitly rather than taken from ordinal(), so reordering constants keeps
 * each code.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 圈组系统通知的类型
 */
public enum QChatSystemNotificationType {

    /**
     * 邀请用户
     */
    SERVER_MEMBER_INVITE(1),

    /**
     * 邀请拒绝
     */
    SERVER_MEMBER_INVITE_REJECT(2),

    /**
     * 申请服务器成员
     */
    SERVER_MEMBER_APPLY(3),

    /**
     * 拒绝申请
     */
    SERVER_MEMBER_APPLY_REJECT(4),

    /**
     * 服务器创建通知
     */
    SERVER_CREATE(5),

    /**
     * 服务器移除通知
     */
    SERVER_REMOVE(6),

    /**
     * 服务器信息更新通知
     */
    SERVER_UPDATE(7),

    /**
     * 邀请结束(成功或者拒绝)
     */
    SERVER_MEMBER_INVITE_DONE(8),

    /**
     * 接受邀请
     */
    SERVER_MEMBER_INVITE_ACCEPT(9),

    /**
     * 申请结束(同意或者拒绝)
     */
    SERVER_MEMBER_APPLY_DONE(10),

    /**
     * 接受申请
     */
    SERVER_MEMBER_APPLY_ACCEPT(11),

    /**
     * 成员被踢出
     */
    SERVER_MEMBER_KICK(12),

    /**
     * 成员主动退出
     */
    SERVER_MEMBER_LEAVE(13),

    /**
     * 成员信息更新
     */
    SERVER_MEMBER_UPDATE(14),

    /**
     * 频道创建
     */
    CHANNEL_CREATE(15),

    /**
     * 频道删除
     */
    CHANNEL_REMOVE(16),

    /**
     * 频道信息更新
     */
    CHANNEL_UPDATE(17),

    /**
     * 频道权限配置更新（包括频道可见性，服务器角色在频道的权限配置，频道创建者和管理员角色在频道的权限配置）
     */
    CHANNEL_UPDATE_WHITE_BLACK_ROLE(18),

    /**
     * 频道成员权限配置更新
     */
    CHANNEL_UPDATE_WHITE_BLACK_MEMBER(19),

    /**
     * 快捷评论更新
     */
    UPDATE_QUICK_COMMENT(20),

    /**
     * 频道分组创建
     */
    CHANNEL_CATEGORY_CREATE(21),

    /**
     * 频道分组删除
     */
    CHANNEL_CATEGORY_REMOVE(22),

    /**
     * 频道分组信息更新
     */
    CHANNEL_CATEGORY_UPDATE(23),

    /**
     * 频道分组权限更新（包括分组可见性，服务器角色在分组的权限配置）
     */
    CHANNEL_CATEGORY_UPDATE_WHITE_BLACK_ROLE(24),

    /**
     * 频道分组用户权限更新
     */
    CHANNEL_CATEGORY_UPDATE_WHITE_BLACK_MEMBER(25),

    /**
     * 服务器角色增加成员
     */
    SERVER_ROLE_MEMBER_ADD(26),

    /**
     * 服务器角色删除成员
     */
    SERVER_ROLE_MEMBER_DELETE(27),

    /**
     * 角色权限更新
     */
    SERVER_ROLE_AUTH_UPDATE(28),

    /**
     * 频道角色权限更新
     */
    CHANNEL_ROLE_AUTH_UPDATE(29),

    /**
     * 成员角色权限更新
     */
    MEMBER_ROLE_AUTH_UPDATE(30),

    /**
     * 频道可见性更新
     */
    CHANNEL_VISIBILITY_UPDATE(31),

    /**
     * 进入或离开服务器
     */
    SERVER_ENTER_LEAVE(32),

    /**
     * 通过邀请码加入服务器
     */
    SERVER_MEMBER_JOIN_BY_INVITE_CODE(33),

    /**
     * 服务器成员游客频道可见性变更
     */
    VISITOR_CHANNEL_VISIBILITY_UPDATE(34),

    /**
     * 自己的服务器成员信息更新
     */
    MY_MEMBER_INFO_UPDATED(35),

    /**
     * 自己被禁言和禁言解除
     */
    MUTE_OR_RELEASE(36),

    /**
     * 自定义系统通知
     */
    CUSTOM(100);

    /**
     * Code given to each constant at construction; read through getValue() and matched by
     * typeOfValue().
     */
    private int value;

    QChatSystemNotificationType(int value) {
        this.value = value;
    }

    /**
     * Scans all 37 constants in declaration order and returns the first whose code equals the
     * argument. Unknown codes such as 0, 37 or 99 return null rather than CUSTOM, so a caller that
     * expects CUSTOM for unlisted codes must map null itself.
     */
    public static QChatSystemNotificationType typeOfValue(int value) {
        for (QChatSystemNotificationType qc : QChatSystemNotificationType.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        return null;
    }

    /**
     * Returns the explicit code, for example 100 for CUSTOM, not the ordinal, which is 36.
     */
    public int getValue() {
        return value;
    }
}

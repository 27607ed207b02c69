package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.io.Serializable;
import java.util.Map;

/**
 * 频道分组中成员的身份组信息
 */
public interface QChatChannelCategoryMemberRole extends Serializable {

    /**
     * 主键id
     *
     * @return 主键id
     */
    long getId();

    /**
     * 服务器id
     */
    long getServerId();

    /**
     * 分组id
     */
    long getCategoryId();

    /**
     * 成员账号
     */
    String getAccid();

    /**
     * 昵称
     */
    String getNick();

    /**
     * 头像
     */
    String getAvatar();

    /**
     * 自定义字段
     */
    String getCustom();

    /**
     * 成员类型
     */
    QChatMemberType getType();

    /**
     * 该成员的资源权限信息
     */
    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    /**
     * 邀请人accid
     */
    String getInviter();

    /**
     * 加入时间 单位：ms
     */
    Long getJoinTime();

    /**
     * 记录创建时间 单位：ms
     */
    long getCreateTime();

    /**
     * 记录修改时间 单位：ms
     */
    long getUpdateTime();
}

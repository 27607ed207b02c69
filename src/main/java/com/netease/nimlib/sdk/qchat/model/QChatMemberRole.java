package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.io.Serializable;
import java.util.Map;

/**
 * 频道成员的身份组角色信息
 */
public interface QChatMemberRole extends Serializable {

    /**
     * 主键 id
     *
     * @return 主键id
     */
    long getId();

    /**
     * 服务器id
     *
     * @return 服务器id
     */
    long getServerId();

    /**
     * 频道 id
     *
     * @return 频道id
     */
    long getChannelId();

    /**
     * 成员 accid
     *
     * @return 成员accid
     */
    String getAccid();

    /**
     * 昵称
     *
     * @return 昵称
     */
    String getNick();

    /**
     * 头像
     *
     * @return 头像
     */
    String getAvatar();

    /**
     * 自定义字段
     *
     * @return 自定义字段
     */
    String getCustom();

    /**
     * 成员类型
     *
     * @return 成员类型
     */
    QChatMemberType getType();

    /**
     * 成员资源授权信息
     *
     * @return 成员资源授权信息
     */
    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    /**
     * 获取邀请人
     *
     * @return 邀请人
     */
    String getInviter();

    /**
     * 加入时间 单位：ms
     *
     * @return 加入时间
     */
    Long getJointime();

    /**
     * 记录创建时间 单位：ms
     *
     * @return 记录创建时间
     */
    long getCreateTime();

    /**
     * 记录更新时间 单位：ms
     *
     * @return 记录更新时间
     */
    long getUpdateTime();
}

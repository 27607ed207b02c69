package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;

import java.io.Serializable;
import java.util.Map;

/**
 * Role settings scoped to one channel category. getResourceAuths maps each resource to its option.
 * Same shape as QChatChannelRole, with categoryId in place of channelId.
 */
public interface QChatChannelCategoryRole extends Serializable {

    /**
     * 服务器ID
     *
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 身份组 id
     *
     * @return 身份组 id
     */
    long getRoleId();

    /**
     * 分组
     *
     * @return 分组
     */
    long getCategoryId();

    /**
     * 父节点roleId
     *
     * @return 父节点ID
     */
    long getParentRoleId();

    /**
     * 名字
     *
     * @return 名字
     */
    String getName();

    /**
     * 图标
     *
     * @return 图标
     */
    String getIcon();

    /**
     * 身份组类型
     *
     * @return 身份组类型
     */
    QChatRoleType getType();

    /**
     * 资源授权
     *
     * @return 资源授权
     */
    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    /**
     * 创建时间
     *
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 修改时间
     *
     * @return 修改时间
     */
    long getUpdateTime();

    /**
     * 业务用字段
     *
     * @return 业务用字段
     */
    String getExt();
}

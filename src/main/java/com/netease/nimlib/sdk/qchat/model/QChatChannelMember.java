package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * 频道成员对象
 */
public interface QChatChannelMember extends Serializable {

    /**
     * 服务器ID
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 频道ID
     * @return 频道ID
     */
    long getChannelId();

    /**
     * 成员账号
     * @return 成员账号
     */
    String getAccid();

    /**
     * 成员昵称
     * @return 成员昵称
     */
    String getNick();

    /**
     * 成员头像
     * @return 成员头像
     */
    String getAvatar();

    /**
     * 创建时间
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 更新时间
     * @return 更新时间
     */
    long getUpdateTime();
}

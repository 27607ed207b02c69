package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * 服务器黑名单成员
 */
public interface QChatBannedServerMember extends Serializable {

    /**
     * 服务器ID
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 成员账号
     * @return 成员账号
     */
    String getAccid();

    /**
     * 封禁时间
     * @return 封禁时间
     */
    long getBanTime();

    /**
     * 是否有效
     * @return true表示有效
     */
    boolean isValid();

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

    /**
     * 自定义字段
     * @return 自定义字段
     */
    String getCustom();
}

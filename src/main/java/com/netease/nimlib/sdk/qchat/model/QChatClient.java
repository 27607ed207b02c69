package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * One logged-in client session. getClientPort returns a String rather than an int, so parse it
 * before any numeric use.
 */
public interface QChatClient extends Serializable {
    /**
     * SDK设备编号
     *
     * @return SDK设备编号
     */
    String getDeviceId();

    /**
     * 登录时间
     *
     * @return 登录时间
     */
    long getLoginTime();

    /**
     * 客户端类型
     *
     * @return 客户端类型
     */
    int getClientType();

    /**
     * 自定义客户端类型
     *
     * @return 自定义客户端类型
     */
    int getCustomClientType();

    /**
     * 自定义标记字段
     *
     * @return 自定义标记字段
     */
    String getCustomTag();

    /**
     * 网络地址
     *
     * @return 网络地址
     */
    String getClientIp();

    /**
     * 端口号
     *
     * @return 端口号
     */
    String getClientPort();

    /**
     * 操作系统信息
     *
     * @return 操作系统信息
     */
    String getOs();
}

package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * Who changed a message and with what note, as carried by the update, revoke and delete events.
 * getPushPayload returns a String here, unlike the Map in QChatMessageInternal. getRouteEnable is
 * a boxed Boolean and may be null.
 */
public interface QChatMsgUpdateInfo extends Serializable {

    /**
     * 更新操作者accid
     * @return  accid
     */
    String getOperatorAccount();

    /**
     * 更新消息的客户端类型
     */
    int getOperatorClientType();

    /**
     * 操作附言
     *
     * @return 操作附言
     */
    String getMsg();

    /**
     * 操作扩展字段
     *
     * @return 操作扩展字段
     */
    String getExt();

    /**
     * 是否需要抄送第三方的开关标记
     *
     * @return 是否需要抄送第三方的开关标记
     */
    Boolean getRouteEnable();

    /**
     * 环境
     *
     * @return 环境
     */
    String getEnv();

    /**
     * 推送内容
     *
     * @return 推送内容
     */
    String getPushContent();

    /**
     * 推送payload
     *
     * @return 推送payload
     */
    String getPushPayload();

    /**
     * 设置扩展字段
     *
     * @param ext 扩展字段
     */
    void setExt(String ext);

    /**
     * 设置操作附言
     *
     * @param msg 操作附言
     */
    void setMsg(String msg);

    /**
     * 更新操作者accid
     * @param operator  accid
     */
    void setOperatorAccount(String operator);

    /**
     * 更新消息的客户端类型
     */
    void setOperatorClientType(int clientType);

    /**
     * 推送内容
     *
     * @param pushContent 推送内容
     */
    void setPushContent(String pushContent);

    /**
     * 推送payload
     *
     * @param pushPayload 推送payload
     */
    void setPushPayload(String pushPayload);
}

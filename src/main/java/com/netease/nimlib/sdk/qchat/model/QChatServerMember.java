package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

import java.io.Serializable;

/**
 * 服务器成员对象
 */
public interface QChatServerMember extends Serializable {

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
     * 自定义字段
     * @return 自定义字段
     */
    String getCustom();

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
     * 成员类型
     * @return 成员类型
     */
    QChatMemberType getType();

    /**
     * 邀请人
     * @return 邀请人
     */
    String getInviter();

    /**
     * 成员入服时间
     * @return 入服时间
     */
    long getJoinTime();

    /**
     * 设置成员昵称
     * @param nick 成员昵称
     */
    void setNick(String nick);

    /**
     * 设置成员头像
     * @param avatar 成员头像
     */
    void setAvatar(String avatar);

    /**
     * 设置成员自定义字段
     * @param custom 成员自定义字段
     */
    void setCustom(String custom);

    /**
     * 设置成员有效性
     * @param valid 成员有效性
     */
    void setValid(boolean valid);

    /**
     * 设置成员类型，参数为{@link QChatMemberType}
     * @param type 成员类型
     * @see QChatMemberType
     */
    void setType(QChatMemberType type);
}

package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;

import java.io.Serializable;

/**
 * 服务器对象
 */
public interface QChatServer extends Serializable {

    /**
     * 服务器ID
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 服务器名称
     * @return 服务器名称
     */
    String getName();

    /**
     * 创建人
     * @return 创建人
     */
    String getOwner();

    /**
     * icon
     * @return icon
     */
    String getIcon();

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
     * 排序权重
     * @return 排序权重
     */
    Long getReorderWeight();

    /**
     * 频道数量
     * @return 频道数量
     */
    int getChannelNum();

    /**
     * Number of channel categories on the server, counted separately from getChannelNum.
     * getReorderWeight and getSearchType are boxed and may be null. The setters cover only name,
     * custom, icon, valid, apply mode, invite mode and the search fields, so counts, owner and
     * times cannot be set through this interface.
     */
    int getChannelCategoryNum();

    /**
     * 成员数量
     * @return 成员数量
     */
    int getMemberNumber();

    /**
     * 邀请方式
     * @return 邀请方式
     */
    QChatInviteMode getInviteMode();

    /**
     * 申请入服方式
     * @return 申请入服方式
     */
    QChatApplyJoinMode getApplyMode();

    /**
     * 更新时间
     * @return 更新时间
     */
    long getUpdateTime();

    /**
     * 服务器是否允许被搜索
     *
     * @return true表示允许搜索
     */
    boolean getSearchEnable();

    /**
     * 搜索类型
     * @return 搜索类型
     */
    Integer getSearchType();

    /**
     * 设置服务器名称
     * @param name 服务器名称
     */
    void setName(String name);

    /**
     * 设置自定义字段
     *
     * @param custom 自定义字段
     */
    void setCustom(String custom);

    /**
     * 设置ICON url
     * @param url icon url
     */
    void setIcon(String url);

    /**
     * 设置是否有效
     * @param valid 是否有效
     */
    void setValid(boolean valid);

    /**
     * 设置申请入服方式
     * @param applyJoinMode 申请入服方式
     */
    void setApplyMode(QChatApplyJoinMode applyJoinMode);

    /**
     * 设置邀请方式
     * @param inviteMode 邀请方式
     */
    void setInviteMode(QChatInviteMode inviteMode);

    /**
     * 设置服务器是否允许被搜索
     *
     * @param searchEnable true表示允许搜索
     */
    void setSearchEnable(boolean searchEnable);

    /**
     * 设置搜索类型
     * @param searchType searchType
     */
    void setSearchType(Integer searchType);
}

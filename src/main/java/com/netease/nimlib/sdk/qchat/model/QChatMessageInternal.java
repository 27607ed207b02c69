package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatNotifyReason;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Base message contract that QChatMessage extends with local-only state: direction, local status,
 * checked flag and local extension. Most fields are read-only here. The only setters cover
 * attachment, content, subtype, attach status, remote extension, env, send status, server status
 * and thread message. getSubType returns a boxed Integer and may be null, so unbox it with care.
 * getPushPayload returns a Map, while QChatMsgUpdateInfo carries the payload as a String. Because
 * the interface is Serializable, every field of an implementation, including the attachment and
 * the extension maps, must be serializable too.
 */
public interface QChatMessageInternal extends Serializable {

    /**
     * 获取消息的服务器ID
     *
     * @return 服务器ID
     */
    long getQChatServerId();

    /**
     * 获取消息的频道ID
     *
     * @return 频道ID
     */
    long getQChatChannelId();

    /**
     * 获取消息类型,参见{@link com.netease.nimlib.sdk.msg.constant.MsgTypeEnum}
     *
     * @return 消息类型
     */
    MsgTypeEnum getMsgType();

    /**
     * 获取消息发送方的账号
     *
     * @return 发送方账号
     */
    String getFromAccount();

    /**
     * Sender's nickname. To identify the sender, use getFromAccount rather than this value.
     */
    String getFromNick();

    /**
     * 获取消息发送方的终端类型
     *
     * @return 终端类型
     */
    int getFromClientType();

    /**
     * 获取消息发送方当前终端设备号
     *
     * @return 终端设备号
     */
    String getFromDeviceId();

    /**
     * 获取消息内容。
     *
     * @return 消息内容
     */
    String getContent();

    /**
     * 获取消息的子类型
     *
     * @return 子类型
     */
    Integer getSubType();

    /**
     * 获取服务器状态
     *
     * @return 服务器状态
     */
    int getServerStatus();

    /**
     * 获取消息推送内容
     *
     * @return 消息推送内容
     */
    String getPushContent();

    /**
     * 获取消息推送负载
     *
     * @return 消息推送负载
     */
    Map<String, Object> getPushPayload();

    /**
     * 获取用户自定义的消息扩展字段
     *
     * @return 用户自定义的消息扩展字段
     */
    Map<String, Object> getRemoteExtension();

    /**
     * 获取消息附件，参看{@link MsgAttachment}
     *
     * @return 附件类
     */
    MsgAttachment getAttachment();

    /**
     * 获取附件信息字符串
     *
     * @return 附件信息字符串
     */
    String getAttachStr();

    /**
     * 获取附件状态。参见{@link com.netease.nimlib.sdk.msg.constant.AttachStatusEnum}
     *
     * @return 附件状态
     */
    AttachStatusEnum getAttachStatus();

    /**
     * 获取消息所属的环境
     * @return 环境
     */
    String getEnv();

    /**
     * 是否是重发消息。
     *
     * @return 是否是重发消息
     */
    boolean isResend();

    /**
     * 获取发送消息Msg Status。
     *
     * @return 发送消息Msg Status
     */
    MsgStatusEnum getSendMsgStatus();

    /**
     * 获取消息的自定义回调参数。
     *
     * @return 消息的自定义回调参数
     */
    String getCallbackExtension();

    /**
     * 是否推送这条消息的昵称
     *
     * @return 是否推送这条消息的昵称
     */
    boolean isNeedPushNick();

    /**
     * 是否存数据库或者云端漫游
     *
     * @return 是否存数据库或者云端漫游
     */
    boolean isHistoryEnable();

    /**
     * 是否要推送这条消息
     *
     * @return 是否要推送这条消息
     */
    boolean isPushEnable();

    /**
     * 是否要进行推送路由
     *
     * @return 是否要进行推送路由
     */
    boolean isRouteEnable();

    /**
     * 是否要计入未读计数
     *
     * @return 是否要计入未读计数
     */
    boolean isNeedBadge();

    /**
     * 判别消息中的通知类型
     *
     * @return 通知类型
     */
    QChatNotifyReason getNotifyReason();

    /**
     * 消息在服务器端的ID
     *
     * @return 服务器端消息ID
     */
    long getMsgIdServer();

    /**
     * 发送时间
     *
     * @return 发送时间
     */
    long getTime();

    /**
     * 是否@全员
     *
     * @return 是否@全员
     */
    boolean isMentionedAll();

    /**
     * 获取@的accid
     *
     * @return @的accid列表
     */
    List<String> getMentionedAccidList();

    /**
     * 获取@的角色id
     *
     * @return 角色id列表
     */
    List<Long> getMentionedRoleIdList();

    /**
     * 是否是thread根消息
     *
     * @return true表示是根消息
     */
    boolean isRootThread();

    /**
     * 更新时间
     *
     * @return 更新时间
     */
    long getUpdateTime();

    /**
     * 更新操作者信息
     *
     * @return 更新操作者信息
     */
    QChatMsgUpdateInfo getUpdateOperatorInfo();

    /**
     * 更新消息内容
     *
     * @return 更新的消息内容
     */
    QChatMsgUpdateContent getUpdateContent();

    /**
     * 消息回复的引用信息
     *
     * @return 回复的引用信息
     */
    QChatMessageRefer getReplyRefer();

    /**
     * 消息的thread引用信息
     *
     * @return thread引用信息
     */
    QChatMessageRefer getThreadRefer();

    /**
     * 设置消息附件,参见{@link com.netease.nimlib.sdk.msg.attachment.MsgAttachment}
     *
     * @param attachment 附件
     */
    void setAttachment(MsgAttachment attachment);

    /**
     * 设置消息内容。
     *
     * @param content 消息内容
     */
    void setContent(String content);

    /**
     * 设置消息的子类型
     *
     * @param subType 子类型
     */
    void setSubType(Integer subType);

    /**
     * 设置消息附件状态
     * @param status 附件状态
     */
    void setAttachStatus(AttachStatusEnum status);

    /**
     * 设置用户自定义的消息扩展字段
     *
     * @param content 用户自定义的消息扩展字段
     */
    void setRemoteExtension(Map<String, Object> content);

    /**
     * 设置消息所属的环境
     * @param env 环境
     */
    void setEnv(String env);

    /**
     * 设置发送消息Msg Status。
     *
     * @param status 发送消息Msg Status
     */
    void setSendMsgStatus(MsgStatusEnum status);

    /**
     * 获取消息安全校验信息
     * @return                  校验信息
     */
    QChatMessageAntiSpamOption getAntiSpamOption();

    /**
     * 获取消息安全校验结果
     * @return 安全校验结果
     */
    QChatMessageAntiSpamResult getAntiSpamResult();

    /**
     * 服务器状态码
     * @param serverStatus  服务器状态码
     */
    void setServerStatus(int serverStatus);

    /**
     * 设置消息所属的thread消息
     * @param messageThread thread消息
     */
    void setMessageThread(QChatMessage messageThread);

}

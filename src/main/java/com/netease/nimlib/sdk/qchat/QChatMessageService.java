package com.netease.nimlib.sdk.qchat;

import androidx.annotation.NonNull;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.param.QChatAddQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatAreMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatDownloadAttachmentParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetCommentatorsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetLastMessageOfChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryByIdsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageThreadInfosParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetQuickCommentsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetReferMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetThreadMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkMessageReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkSystemNotificationsReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatReplyMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatResendMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatResendSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.param.QChatRevokeMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchMsgByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendTypingEventParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.result.QChatAreMentionedMeMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetCommentatorsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetLastMessageOfChannelsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMentionedMeMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageThreadInfosResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetQuickCommentsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetReferMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetThreadMessagesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRevokeMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchMsgByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendSystemNotificationResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendTypingEventResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMessageResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateSystemNotificationResult;

import java.util.List;

/**
 * QChatMessageService 圈组消息相关接口，使用此接口需要集成云信圈组功能 。
 */
@NIMService("圈组消息服务")
public interface QChatMessageService {

    /**
     * 查询服务器频道最后一条业务消息
     *
     * @param param 请求参数
     * @return 查询服务器频道最后一条业务消息结果
     */
    public InvocationFuture<QChatGetLastMessageOfChannelsResult> getLastMessageOfChannels(@NonNull QChatGetLastMessageOfChannelsParam param);

    /**
     * 发送消息接口
     * @param param 参数
     * @return 发送结果
     */
    public InvocationFuture<QChatSendMessageResult> sendMessage(@NonNull QChatSendMessageParam param);

    /**
     * 回复消息接口
     * @param param 参数
     * @return 发送结果
     */
    public InvocationFuture<QChatSendMessageResult> replyMessage(@NonNull QChatReplyMessageParam param);

    /**
     * 更新消息接口
     * @param param 更新消息接口参数
     * @return 更新消息接口结果
     */
    public InvocationFuture<QChatUpdateMessageResult> updateMessage(@NonNull QChatUpdateMessageParam param);

    /**
     * 删除消息接口。
     * @param param 参数
     * @return 删除消息接口结果
     */
    public InvocationFuture<QChatDeleteMessageResult> deleteMessage(@NonNull QChatDeleteMessageParam param);

    /**
     * 撤回消息接口。
     * @param param 参数
     * @return 撤回消息接口结果
     */
    public InvocationFuture<QChatRevokeMessageResult> revokeMessage(@NonNull QChatRevokeMessageParam param);

    /**
     * 圈组重发消息的接口
     * @param param 重发消息接口参数
     * @return 发送消息接口结果
     */
    public InvocationFuture<QChatSendMessageResult> resendMessage(@NonNull QChatResendMessageParam param);

    /**
     * 查询引用消息
     * @param param 请求参数
     * @return 查询引用消息结果
     */
    public InvocationFuture<QChatGetReferMessagesResult> getReferMessages(@NonNull QChatGetReferMessagesParam param);

    /**
     * 查询thread消息列表接口。
     * @param param 输入参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetThreadMessagesResult> getThreadMessages(@NonNull QChatGetThreadMessagesParam param);

    /**
     * 查询频道消息
     * @param param 请求参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(@NonNull QChatGetMessageHistoryParam param);

    /**
     * 根据消息id查询频道历史消息
     * @param param 请求参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistoryByIds(@NonNull QChatGetMessageHistoryByIdsParam param);

    /**
     * 发送输入中通知
     * @param param 请求参数
     * @return 发送结果
     */
    public InvocationFuture<QChatSendTypingEventResult> sendTypingEvent(QChatSendTypingEventParam param);

    /**
     * 查询消息的thread信息。
     * @param param 请求参数
     * @return 查询消息的thread信息接口结果
     */
    public InvocationFuture<QChatGetMessageThreadInfosResult> getMessageThreadInfos(@NonNull QChatGetMessageThreadInfosParam param);

    /**
     * 获取评论人列表的接口。
     * @param param 输入参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetCommentatorsResult> getCommentators(@NonNull QChatGetCommentatorsParam param);

    /**
     * 消息中@自己的未读消息查询
     * @param param 输入参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetMentionedMeMessagesResult> getMentionedMeMessages(@NonNull QChatGetMentionedMeMessagesParam param);

    /**
     * 查询消息中是否存在@自己的未读消息
     * @param param 输入参数
     * @return 查询结果
     */
    public InvocationFuture<QChatAreMentionedMeMessagesResult> areMentionedMeMessages(@NonNull QChatAreMentionedMeMessagesParam param);

    /**
     * 标记消息已读。
     * @param param 输入参数
     * @return 操作结果
     */
    public InvocationFuture<Void> markMessageRead(@NonNull QChatMarkMessageReadParam param);

    /**
     * 添加快捷评论
     * @param param 请求参数
     * @return 操作结果
     */
    public InvocationFuture<Void> addQuickComment(@NonNull QChatAddQuickCommentParam param);

    /**
     * 移除快捷评论
     * @param param 请求参数
     * @return 操作结果
     */
    public InvocationFuture<Void> removeQuickComment(@NonNull QChatRemoveQuickCommentParam param);

    /**
     * 查询快捷评论
     * @param param 请求参数
     * @return 查询评论表情结果
     */
    public InvocationFuture<QChatGetQuickCommentsResult> getQuickComments(@NonNull QChatGetQuickCommentsParam param);

    /**
     * 搜索消息
     * @param param 请求参数
     * @return 搜索结果
     */
    public InvocationFuture<QChatSearchMsgByPageResult> searchMsgByPage(@NonNull QChatSearchMsgByPageParam param);

    /**
     * 标记服务器系统通知的已读关系
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> markSystemNotificationsRead(@NonNull QChatMarkSystemNotificationsReadParam param);

    /**
     * 发送自定义系统通知
     * @param param 参数
     * @return 发送结果
     */
    public InvocationFuture<QChatSendSystemNotificationResult> sendSystemNotification(@NonNull QChatSendSystemNotificationParam param);

    /**
     * 更新自定义系统通知
     * @param param 参数
     * @return 更新结果
     */
    public InvocationFuture<QChatUpdateSystemNotificationResult> updateSystemNotification(@NonNull QChatUpdateSystemNotificationParam param);

    /**
     * 重发自定义系统通知
     * @param param 参数
     * @return 发送结果
     */
    public InvocationFuture<QChatSendSystemNotificationResult> resendSystemNotification(@NonNull QChatResendSystemNotificationParam param);

    /**
     * 下载消息附件
     *
     * @param param 下载参数
     * @return 可中断的下载任务
     */
    public AbortableFuture<Void> downloadAttachment(QChatDownloadAttachmentParam param);

    /**
     * 清除消息通知提醒。
     */
    public void clearMsgNotify();

    /**
     * 插入或替换TextCache，当serverId和channelId相同时，则替换原有textCache。
     *
     * @param serverId  服务器id
     * @param channelId 频道id
     * @param textCache 文本缓存
     * @return 是否成功
     */
    boolean insertOrReplaceTextCache(long serverId, long channelId, @NonNull String textCache);

    /**
     * 删除TextCache。
     *
     * @param serverId  服务器id
     * @param channelId 频道id
     * @return 是否成功
     */
    boolean deleteTextCache(long serverId, long channelId);

    /**
     * 查询TextCache。
     *
     * @param serverId  服务器id
     * @param channelId 频道id
     * @return 文本缓存
     */
    String getTextCache(long serverId, long channelId);

    /**
     * 获取消息缓存列表。
     *
     * @param serverId  服务器id
     * @param channelId 频道id
     * @return 消息缓存列表
     */
    InvocationFuture<List<QChatMessageCache>> getMessageCache(long serverId, long channelId);

    /**
     * 通过block方式 获取消息缓存列表。
     *
     * @param serverId  服务器id
     * @param channelId 频道id
     * @return 当前block缓存的消息列表
     */
    List<QChatMessageCache> getMessageCacheBlock(long serverId, long channelId);

    /**
     * 清除消息缓存
     */
    void clearMessageCache();
}

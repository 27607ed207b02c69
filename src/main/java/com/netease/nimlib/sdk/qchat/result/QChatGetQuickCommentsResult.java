/*
 * Wraps the quick-comment details of messages, keyed by a long id per message, as the result of a
 * query.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;

import java.io.Serializable;
import java.util.Map;

/**
 * 获取消息快捷评论结果
 */
public class QChatGetQuickCommentsResult implements Serializable {
    /**
     * 消息快捷评论详情
     */
    private final Map<Long, QChatMessageQuickCommentDetail> messageQuickCommentDetailMap;

    /**
     * Stores the caller's map itself, with no null check or copy, so later changes to that map
     * show through the getter.
     */
    public QChatGetQuickCommentsResult(Map<Long, QChatMessageQuickCommentDetail> messageQuickCommentDetailMap) {
        this.messageQuickCommentDetailMap = messageQuickCommentDetailMap;
    }

    public Map<Long, QChatMessageQuickCommentDetail> getMessageQuickCommentDetailMap() {
        return this.messageQuickCommentDetailMap;
    }

    @Override
    public String toString() {
        return "QChatGetQuickCommentsResult{" + "messageQuickCommentDetailMap=" + this.messageQuickCommentDetailMap + '}';
    }
}

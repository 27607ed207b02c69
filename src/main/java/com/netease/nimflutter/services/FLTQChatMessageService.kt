/*
 * Each suspend method ignores its argument map and returns at once through notConnected, so no
 * call reaches a suspension point. The class holds no state; the only shared value is the error
 * code in the companion object. Every result has null data, including those typed with an SDK
 * result class, so callers must check isSuccess before reading data.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult
import com.netease.nimlib.sdk.qchat.result.QChatGetLastMessageOfChannelsResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMentionedMeMessagesResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageThreadInfosResult
import com.netease.nimlib.sdk.qchat.result.QChatGetQuickCommentsResult
import com.netease.nimlib.sdk.qchat.result.QChatGetReferMessagesResult
import com.netease.nimlib.sdk.qchat.result.QChatGetThreadMessagesResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchMsgByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult
import com.netease.nimlib.sdk.qchat.result.QChatSendSystemNotificationResult
import com.netease.nimlib.sdk.qchat.result.QChatSendTypingEventResult
import com.netease.nimlib.sdk.qchat.result.QChatUpdateSystemNotificationResult

/**
 * QChat message calls made by the plugin. No QChat client is connected in this app, so every call
 * answers a failure result carrying [NOT_CONNECTED] and the name of the call.
 */
class FLTQChatMessageService {

    companion object {
        /**
         * Non-zero, so NimResult.isSuccess is false for every result built with it.
         */
        const val NOT_CONNECTED = 1000
    }

    /**
     * Generic in T, so one helper serves every return type. The details are the fixed text plus
     * the call name; for deleteMessage they end in ": deleteMessage".
     */
    private fun <T> notConnected(method: String): NimResult<T> =
        NimResult.failure(NOT_CONNECTED, "QChat is not connected: $method")

    /**
     * args is never read, so any map, even an empty one, gives the same failure.
     */
    suspend fun addQuickComment(args: Map<String, Any?>): NimResult<Nothing> = notConnected("addQuickComment")

    /**
     * Typed with Nothing, so the result can carry no data at all.
     */
    suspend fun clearMessageCache(args: Map<String, Any?>): NimResult<Nothing> = notConnected("clearMessageCache")

    suspend fun clearMsgNotifyAndroid(args: Map<String, Any?>): NimResult<Nothing> = notConnected("clearMsgNotifyAndroid")

    /**
     * Typed with the SDK result class, but its data is null because failure passes none.
     */
    suspend fun deleteMessage(args: Map<String, Any?>): NimResult<QChatDeleteMessageResult> = notConnected("deleteMessage")

    /**
     * Nothing is downloaded; the method returns the failure without touching any file or the
     * argument map.
     */
    suspend fun downloadAttachment(args: Map<String, Any?>): NimResult<Nothing> = notConnected("downloadAttachment")

    suspend fun getLastMessageOfChannels(args: Map<String, Any?>): NimResult<QChatGetLastMessageOfChannelsResult> = notConnected("getLastMessageOfChannels")

    suspend fun getMentionedMeMessages(args: Map<String, Any?>): NimResult<QChatGetMentionedMeMessagesResult> = notConnected("getMentionedMeMessages")

    /**
     * For this list result too, data is null rather than an empty list, so callers must not read
     * null as no cached messages.
     */
    suspend fun getMessageCache(args: Map<String, Any?>): NimResult<List<QChatMessageCache>> = notConnected("getMessageCache")

    /**
     * Paging or filter values in args have no effect; the same failure comes back for every query.
     */
    suspend fun getMessageHistory(args: Map<String, Any?>): NimResult<QChatGetMessageHistoryResult> = notConnected("getMessageHistory")

    suspend fun getMessageThreadInfos(args: Map<String, Any?>): NimResult<QChatGetMessageThreadInfosResult> = notConnected("getMessageThreadInfos")

    suspend fun getQuickComments(args: Map<String, Any?>): NimResult<QChatGetQuickCommentsResult> = notConnected("getQuickComments")

    suspend fun getReferMessages(args: Map<String, Any?>): NimResult<QChatGetReferMessagesResult> = notConnected("getReferMessages")

    suspend fun getThreadMessages(args: Map<String, Any?>): NimResult<QChatGetThreadMessagesResult> = notConnected("getThreadMessages")

    /**
     * Like addQuickComment, it answers immediately, and repeated calls give identical failures.
     */
    suspend fun removeQuickComment(args: Map<String, Any?>): NimResult<Nothing> = notConnected("removeQuickComment")

    /**
     * replyMessage and resendMessage share a result type, but each reports its own name in the
     * details.
     */
    suspend fun replyMessage(args: Map<String, Any?>): NimResult<QChatSendMessageResult> = notConnected("replyMessage")

    suspend fun resendMessage(args: Map<String, Any?>): NimResult<QChatSendMessageResult> = notConnected("resendMessage")

    suspend fun resendSystemNotification(args: Map<String, Any?>): NimResult<QChatSendSystemNotificationResult> = notConnected("resendSystemNotification")

    suspend fun searchMsgByPage(args: Map<String, Any?>): NimResult<QChatSearchMsgByPageResult> = notConnected("searchMsgByPage")

    suspend fun sendTypingEvent(args: Map<String, Any?>): NimResult<QChatSendTypingEventResult> = notConnected("sendTypingEvent")

    /**
     * As with every other method here, the failure code is NOT_CONNECTED and data is null.
     */
    suspend fun updateSystemNotification(args: Map<String, Any?>): NimResult<QChatUpdateSystemNotificationResult> = notConnected("updateSystemNotification")
}

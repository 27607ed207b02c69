/*
 * Suspending callable for replyMessage; invoke forwards the args map to the held service and
 * returns its send-message result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult

internal class ReplyMessageRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatSendMessageResult> {
        return receiver.replyMessage(args)
    }
}

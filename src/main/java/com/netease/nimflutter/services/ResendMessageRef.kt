/*
 * Wraps resendMessage as a suspending callable: invoke forwards the args map and returns the
 * service's send-message result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult

internal class ResendMessageRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatSendMessageResult> {
        return receiver.resendMessage(args)
    }
}

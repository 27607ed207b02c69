/*
 * Suspending callable for deleteMessage: invoke passes the args map to the held service and
 * returns its QChatDeleteMessageResult wrapper unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult

internal class DeleteMessageRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatDeleteMessageResult> {
        return receiver.deleteMessage(args)
    }
}

/*
 * Wraps getReferMessages as a suspending callable: invoke passes the args map straight to the
 * service and returns its result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetReferMessagesResult

internal class GetReferMessagesRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetReferMessagesResult> {
        return receiver.getReferMessages(args)
    }
}

/*
 * Suspending callable for getThreadMessages; invoke forwards the args map to the held service and
 * returns its result, so it must run inside a coroutine.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetThreadMessagesResult

internal class GetThreadMessagesRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetThreadMessagesResult> {
        return receiver.getThreadMessages(args)
    }
}

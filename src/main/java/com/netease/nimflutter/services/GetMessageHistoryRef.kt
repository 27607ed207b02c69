/*
 * Suspending callable for getMessageHistory: invoke forwards the args map to the held service and
 * returns its result without changes or checks.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult

internal class GetMessageHistoryRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetMessageHistoryResult> {
        return receiver.getMessageHistory(args)
    }
}

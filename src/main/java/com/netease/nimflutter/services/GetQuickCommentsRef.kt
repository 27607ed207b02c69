/*
 * Suspending callable for getQuickComments; invoke forwards the args map to the held service and
 * returns its result with no extra handling.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetQuickCommentsResult

internal class GetQuickCommentsRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetQuickCommentsResult> {
        return receiver.getQuickComments(args)
    }
}

/*
 * Suspending callable for getMentionedMeMessages; invoke forwards the args map to the held service
 * and hands back its result, with no mapping or checks.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMentionedMeMessagesResult

internal class GetMentionedMeMessagesRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetMentionedMeMessagesResult> {
        return receiver.getMentionedMeMessages(args)
    }
}

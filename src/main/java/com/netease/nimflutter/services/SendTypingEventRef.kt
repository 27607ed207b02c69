/*
 * Suspending callable for sendTypingEvent: invoke forwards the args map to the held service and
 * returns its result, adding no handling of its own.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatSendTypingEventResult

internal class SendTypingEventRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatSendTypingEventResult> {
        return receiver.sendTypingEvent(args)
    }
}

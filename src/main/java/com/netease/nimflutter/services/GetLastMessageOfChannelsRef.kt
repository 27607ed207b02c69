/*
 * Lets getLastMessageOfChannels be called as a suspending function object; invoke forwards the
 * args map to the service and returns its result wrapper unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetLastMessageOfChannelsResult

internal class GetLastMessageOfChannelsRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetLastMessageOfChannelsResult> {
        return receiver.getLastMessageOfChannels(args)
    }
}

/*
 * Wraps getMessageThreadInfos so it can be invoked like a suspending function; the args map and
 * the returned result pass through untouched.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageThreadInfosResult

internal class GetMessageThreadInfosRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatGetMessageThreadInfosResult> {
        return receiver.getMessageThreadInfos(args)
    }
}

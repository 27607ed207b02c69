/*
 * Wraps getMessageCache as a suspending callable; invoke forwards the args map and returns the
 * service's list of message caches unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache

internal class GetMessageCacheRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<QChatMessageCache>> {
        return receiver.getMessageCache(args)
    }
}

/*
 * Wraps clearMessageCache as a suspending callable: invoke forwards the args map and returns the
 * service's result as is.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult

internal class ClearMessageCacheRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<Nothing> {
        return receiver.clearMessageCache(args)
    }
}

/*
 * Wraps removeQuickComment as a suspending callable, forwarding the args map and the service's
 * result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult

internal class RemoveQuickCommentRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<Nothing> {
        return receiver.removeQuickComment(args)
    }
}

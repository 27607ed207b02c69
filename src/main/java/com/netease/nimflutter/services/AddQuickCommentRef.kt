/*
 * Wraps the service's addQuickComment as a suspending callable; invoke hands over the args map and
 * returns its result untouched.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult

internal class AddQuickCommentRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<Nothing> {
        return receiver.addQuickComment(args)
    }
}

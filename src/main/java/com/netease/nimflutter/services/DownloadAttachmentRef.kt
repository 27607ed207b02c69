/*
 * Wraps downloadAttachment so it can be called like a suspending function, forwarding the args map
 * and result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult

internal class DownloadAttachmentRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<Nothing> {
        return receiver.downloadAttachment(args)
    }
}

/*
 * Wraps searchMsgByPage as a suspending callable; invoke forwards the args map to the held service
 * and returns its result unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchMsgByPageResult

internal class SearchMsgByPageRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatSearchMsgByPageResult> {
        return receiver.searchMsgByPage(args)
    }
}

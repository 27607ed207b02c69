/*
 * Suspending callable for clearMsgNotifyAndroid; invoke forwards the args map to the held service
 * and returns its result directly.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult

internal class ClearMsgNotifyAndroidRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<Nothing> {
        return receiver.clearMsgNotifyAndroid(args)
    }
}

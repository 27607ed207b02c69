/*
 * Suspending callable for resendSystemNotification; invoke passes the args map to the held service
 * and returns its result without any mapping or checks.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.qchat.result.QChatSendSystemNotificationResult

internal class ResendSystemNotificationRef(
    private val receiver: FLTQChatMessageService,
) {
    suspend operator fun invoke(args: Map<String, Any?>): NimResult<QChatSendSystemNotificationResult> {
        return receiver.resendSystemNotification(args)
    }
}

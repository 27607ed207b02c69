/*
 * Exposes the receipt time that the shared MessageReceiptCache holds for one session, through a
 * static call.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.annotation.KeepApi;

@KeepApi
public class MessageReceiptHelper {
    @KeepApi
    public static long getReceivedReceiptTime(String sessionId) {
        return MessageReceiptCache.getInstance().getReceiptTime(sessionId);
    }
}

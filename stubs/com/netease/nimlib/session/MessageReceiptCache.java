/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.session.MessageReceiptCache (outside code, not served by any registry).
 * Only the members the app calls: receipt times kept in memory per session, 0 when none.
 */
package com.netease.nimlib.session;

import java.util.concurrent.ConcurrentHashMap;

public class MessageReceiptCache {
    private static final MessageReceiptCache INSTANCE = new MessageReceiptCache();
    private final ConcurrentHashMap<String, Long> receiptTimes = new ConcurrentHashMap<>();

    public static MessageReceiptCache getInstance() { return INSTANCE; }

    public long getReceiptTime(String sessionId) {
        Long time = sessionId == null ? null : receiptTimes.get(sessionId);
        return time == null ? 0L : time;
    }

    public void saveReceiptTime(String sessionId, long time) {
        if (sessionId != null) {
            receiptTimes.put(sessionId, time);
        }
    }
}

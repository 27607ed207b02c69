/*
 * Read-only result of a thread talk query: the thread's root message, a time, a reply count and a
 * list of reply messages.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ThreadTalkHistory;

import java.util.ArrayList;
import java.util.List;

public class ThreadTalkHistoryImpl implements ThreadTalkHistory {
    private final IMMessageImpl thread;
    private final long time;
    private final int replyAmount;
    private final List<IMMessage> replyList;
    public ThreadTalkHistoryImpl(IMMessageImpl thread, long time, int replyAmount, List<IMMessageImpl> replyList) {
        this.thread = thread;
        this.time = time;
        this.replyAmount = replyAmount;
        // Copies the list, so later changes to the caller's list do not show here, and a null list
        // throws NullPointerException. The count is stored as given and need not equal the list
        // size.
        this.replyList = new ArrayList<>(replyList);
    }

    @Override
    public int getReplyAmount() {
        return this.replyAmount;
    }

    @Override
    public List<IMMessage> getReplyList() {
        return this.replyList;
    }

    @Override
    public IMMessage getThread() {
        return this.thread;
    }

    @Override
    public long getTime() {
        return this.time;
    }
}

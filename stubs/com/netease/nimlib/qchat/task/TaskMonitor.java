/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.task.TaskMonitor (outside code, not served by any registry).
 * Counts executed tasks.
 */
package com.netease.nimlib.qchat.task;

import java.util.concurrent.atomic.AtomicLong;

public class TaskMonitor {
    private static final TaskMonitor INSTANCE = new TaskMonitor();
    private final AtomicLong executed = new AtomicLong();
    public static TaskMonitor getInstance() { return INSTANCE; }
    public void onTaskExecute() { executed.incrementAndGet(); }
    public long getExecutedCount() { return executed.get(); }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.task.Task (outside code, not served by any registry).
 * A unit of work the IM client's task executors run.
 */
package com.netease.nimlib.biz.task;

public class Task {
    public boolean execute() {
        return false;
    }

    public void onFailed(int code) {
    }
}

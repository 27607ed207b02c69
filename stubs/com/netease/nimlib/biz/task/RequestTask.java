/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.task.RequestTask (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.Request;

public class RequestTask {
    public boolean execute() { return false; }
    public RequestTask(Request arg0, TaskPolicy arg1) { }
    public RequestTask() { }
    public void onFailed(int arg0) { }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.task.TaskExecutor (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;

public class TaskExecutor {
    public void init() { }
    public boolean submit(Task arg0) { return false; }
    public void clear() { }
    public Request findRequest(Response arg0) { return null; }
    public void start() { }
    public void stop() { }
    public boolean handleResponse(Response arg0) { return false; }
    public boolean handleFailure(Response arg0) { return false; }
}

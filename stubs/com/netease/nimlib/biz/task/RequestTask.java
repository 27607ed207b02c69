/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.task.RequestTask (outside code, not served by any registry).
 * A task that sends one request under a retry policy; no IM server answers it.
 */
package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.Request;

public class RequestTask extends Task {
    private final Request request;
    private final TaskPolicy policy;

    public RequestTask(Request request, TaskPolicy policy) {
        this.request = request;
        this.policy = policy;
    }

    public Request getRequest() {
        return request;
    }

    public TaskPolicy getPolicy() {
        return policy;
    }
}

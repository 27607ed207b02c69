/*
 * Request task tagged with a QChat id, which the router uses to choose the executor that runs it;
 * without an explicit id it falls under "Default_QChat_Id". Both execution and failure go through
 * the QChat task dispatcher.
 */
package com.netease.nimlib.qchat.task;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.biz.task.TaskPolicy;
import com.netease.nimlib.qchat.QChatCore;

public class QChatTask extends RequestTask {
    private final String qchatId;

    public QChatTask(Request request) {
        this("Default_QChat_Id", request, TaskPolicy.DEFAULT);
    }

    @Override
    public boolean execute() {
        // Execution is counted by the task monitor before dispatch, and the task always reports
        // that it ran.
        TaskMonitor.getInstance().onTaskExecute();
        QChatCore.getTaskDispatcher().dispatchTask(this);
        return true;
    }

    public QChatTask(String str, Request request) {
        this(str, request, TaskPolicy.DEFAULT);
    }

    public QChatTask(String str, Request request, TaskPolicy policy) {
        super(request, policy);
        this.qchatId = str;
    }

    @Override
    public final void onFailed(int i) {
        // A failure becomes an error response built from the request's own header and the failure
        // code, so it is dispatched the same way as a normal response.
        Response.ErrorResponse errorResponse = Response.ErrorResponse.create(getRequest().getHeader(), i);
        QChatCore.getTaskDispatcher().dispatchResponse(errorResponse);
    }

    public String getQChatId() {
        return this.qchatId;
    }
}

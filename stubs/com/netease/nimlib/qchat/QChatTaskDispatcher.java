/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: the QChat task dispatcher (outside code, not served by any registry).
 * No QChat link exists, so a dispatched task fails at once with 415 (network unavailable).
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.qchat.task.QChatTask;

public class QChatTaskDispatcher {
    public void dispatchTask(QChatTask task) {
        if (task != null) {
            task.onFailed(QChatLoginManager.CODE_NETWORK_UNAVAILABLE);
        }
    }

    public void dispatchResponse(Response response) { }
}

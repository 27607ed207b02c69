/*
 * Entry points for QChat kick, login and logout. Each first asks shouldIntercept, under its own
 * method name, whether the call is diverted to the remote service, and in that case returns null
 * at once. Otherwise kick sends a request built from the device ids, while login and logout hand
 * the current transaction to the login manager.
 */
package com.netease.nimlib.qchat.service;

import com.netease.nimlib.invocation.AbortableFutureImpl;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.protocol.request.KickOtherClientsRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.param.QChatKickOtherClientsParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

public class QChatServiceImpl extends BaseService implements QChatService {
    @Override
    public InvocationFuture<QChatKickOtherClientsResult> kickOtherClients(QChatKickOtherClientsParam qChatKickOtherClientsParam) {
        if (shouldIntercept("QChatServiceRemote", "kickOtherClients")) {
            return null;
        }
        sendRequest(new KickOtherClientsRequest(qChatKickOtherClientsParam.getDeviceIds()));
        return null;
    }

    @Override
    public AbortableFuture<QChatLoginResult> login(QChatLoginParam qChatLoginParam) {
        if (shouldIntercept("QChatServiceRemote", "login")) {
            return null;
        }
        // An invalid login parameter never reaches the login manager; the transaction is answered
        // immediately with result code 414.
        if (!qChatLoginParam.isValid()) {
            getTransaction().setResult(414).reply();
            return null;
        }
        QChatCore.getLoginManager().login(getTransaction(), qChatLoginParam);
        // aborting a pending login logs out again
        return new AbortableFutureImpl<QChatLoginParam>(qChatLoginParam) {
            @Override
            public boolean abort() {
                // Abort delegates to logout and always reports false.
                QChatServiceImpl.this.logout();
                return false;
            }
        };
    }

    @Override
    public InvocationFuture<Void> logout() {
        if (shouldIntercept("QChatServiceRemote", "logout")) {
            return null;
        }
        QChatCore.getLoginManager().logout(getTransaction());
        return null;
    }
}

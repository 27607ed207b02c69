/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: the QChat login manager (outside code, not served by any registry).
 * No QChat server is reachable: a login is answered with 415 (network unavailable) and the user
 * stays logged out; a logout succeeds at once.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.qchat.service.Transaction;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

public class QChatLoginManager {
    public static final int CODE_NETWORK_UNAVAILABLE = 415;

    public void login(Transaction transaction, QChatLoginParam param) {
        if (transaction != null) {
            transaction.setResult(CODE_NETWORK_UNAVAILABLE).reply();
        }
    }

    public void logout(Transaction transaction) {
        if (transaction != null) {
            transaction.setResult(200).reply();
        }
    }

    public boolean isNetworkAvailable() { return false; }

    public void reconnect() { }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.invocation.AbortableFutureImpl (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.invocation;

import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

public class AbortableFutureImpl<T> extends com.netease.nimlib.sdk.AbortableFuture<Object> {
    public AbortableFutureImpl(QChatLoginParam arg0) { }
    public AbortableFutureImpl() { }
    public boolean abort() { return false; }
}

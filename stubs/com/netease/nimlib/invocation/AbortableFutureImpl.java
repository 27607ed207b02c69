/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.invocation.AbortableFutureImpl (outside code, not served by any registry).
 * An abortable call made with its request parameter.
 */
package com.netease.nimlib.invocation;

import com.netease.nimlib.sdk.AbortableFuture;

@SuppressWarnings("rawtypes")
public abstract class AbortableFutureImpl<T> implements AbortableFuture {
    private final T param;

    public AbortableFutureImpl(T param) {
        this.param = param;
    }

    public T getParam() {
        return param;
    }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.InvocationFuture (outside code, not served by any registry).
 * The answer of an IM call; no IM server answers, so a callback set here is never called.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
}

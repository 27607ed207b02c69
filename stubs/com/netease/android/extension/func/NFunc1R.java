/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc1R (outside code, not served by any registry).
 * A function interface.
 */
package com.netease.android.extension.func;

public interface NFunc1R<P, R> {
    R call(P param);
}

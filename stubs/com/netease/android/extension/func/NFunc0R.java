/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc0R (outside code, not served by any registry).
 * A function interface.
 */
package com.netease.android.extension.func;

public interface NFunc0R<R> {
    R call();
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc2 (outside code, not served by any registry).
 * A function interface.
 */
package com.netease.android.extension.func;

public interface NFunc2<P1, P2> {
    void call(P1 param1, P2 param2);
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFuncB (outside code, not served by any registry).
 * A function interface.
 */
package com.netease.android.extension.func;

public interface NFuncB {
    void call(boolean result);
}

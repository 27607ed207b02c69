/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.timeout.TimeoutTask (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.timeout;

import com.netease.android.extension.func.NFunc0R;
import com.netease.triton.modules.detection.indicator.ping.PingResult;

public class TimeoutTask<T> {
    public void execute() { }
    public PingResult call() { return null; }
    public TimeoutTask(NFunc0R<Integer> arg0, int arg1) { }
    public TimeoutTask() { }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc0R (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.func;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.triton.TritonConfig;
import com.netease.triton.modules.detection.NetworkDetectionStatus;

public class NFunc0R<T> {
    public Object call() { return null; }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.triton.modules.ipc.Book;

public class IPCServiceSubscriber<T> {
    public void onReceive(Book arg0, IPCRoute arg1) { }
}

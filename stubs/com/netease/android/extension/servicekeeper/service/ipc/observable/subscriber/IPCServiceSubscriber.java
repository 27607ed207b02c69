/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber (outside code, not served by any registry).
 * A subscriber interface of the service keeper.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

public interface IPCServiceSubscriber<Emit> {
    void onReceive(Emit data, IPCRoute from);
}

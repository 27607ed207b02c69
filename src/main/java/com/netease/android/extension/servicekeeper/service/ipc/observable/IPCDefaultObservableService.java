/*
 * A cross-process observable service whose subscriber type is fixed to a plain
 * IPCServiceSubscriber. It adds nothing and passes its id to IPCObservableService.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;

/**
 * A cross-process observable service with plain subscribers.
 */
public class IPCDefaultObservableService<Emit extends Parcelable> extends IPCObservableService<Emit, IPCServiceSubscriber<Emit>> {
    public IPCDefaultObservableService(IPCObservableServiceUniqueId<Emit> uniqueId) {
        super(uniqueId);
    }
}

package com.netease.android.extension.servicekeeper.service.ipc.observable;

import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;

public interface IIPCObservableServiceKeeper {
    boolean subscribeOrFalse(IPCObservableServiceUniqueId<Object> arg0, IPCServiceSubscriber<Object> arg1);
    boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Object> arg0, IPCServiceSubscriber<Object> arg1);
}

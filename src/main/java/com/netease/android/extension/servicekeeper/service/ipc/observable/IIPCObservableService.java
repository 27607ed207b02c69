package com.netease.android.extension.servicekeeper.service.ipc.observable;

import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

public interface IIPCObservableService<T, U> {
    void send(IPCPack<T> arg0);
    void sendOrDispatch(IPCPack<T> arg0);
    Object subscribe(IPCServiceSubscriber<T> arg0);
    boolean unsubscribe(IPCServiceSubscriber<T> arg0);
}

/*
 * A contract for subscribing and unsubscribing a subscriber to a cross-process observable service
 * chosen by its id. It has no send methods.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;

/**
 * Each action comes in a form that throws SDKServiceKeeperException and an OrFalse form that
 * declares none. Every form returns a boolean.
 */
public interface IIPCObservableServiceKeeperExport {
    <Emit extends Parcelable> boolean subscribe(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException;
    <Emit extends Parcelable> boolean unsubscribe(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException;
    <Emit extends Parcelable> boolean subscribeOrFalse(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber);
    <Emit extends Parcelable> boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber);
}

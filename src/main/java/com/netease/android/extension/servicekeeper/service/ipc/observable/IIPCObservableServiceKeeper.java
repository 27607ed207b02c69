/*
 * A contract for the keeper that finds cross-process observable services by id, sends through them
 * and subscribes to them. Each send takes either a bare Parcelable or an IPCPack. Each action
 * either throws SDKServiceKeeperException or has an OrIgnore or OrFalse form that declares none.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * Extends the export contract with the send methods and redeclares its subscribe and unsubscribe
 * methods with the same signatures. It uses the raw types of the id and the service.
 */
public interface IIPCObservableServiceKeeper extends IIPCObservableServiceKeeperExport, IIPCServiceKeeper<IPCObservableServiceUniqueId, IIPCObservableService> {
    <Emit extends Parcelable> void send(IPCObservableServiceUniqueId<Emit> uniqueId, IPCPack<Emit> ipcPack) throws SDKServiceKeeperException;
    <Emit extends Parcelable> void send(IPCObservableServiceUniqueId<Emit> uniqueId, Emit parcelable) throws SDKServiceKeeperException;
    <Emit extends Parcelable> void sendOrIgnore(IPCObservableServiceUniqueId<Emit> uniqueId, IPCPack<Emit> ipcPack);
    <Emit extends Parcelable> void sendOrIgnore(IPCObservableServiceUniqueId<Emit> uniqueId, Emit parcelable);
    <Emit extends Parcelable> boolean subscribe(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException;
    <Emit extends Parcelable> boolean subscribeOrFalse(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber);
    <Emit extends Parcelable> boolean unsubscribe(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException;
    <Emit extends Parcelable> boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber);
}

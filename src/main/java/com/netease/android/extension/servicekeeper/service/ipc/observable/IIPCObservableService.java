/*
 * A contract for an observable service whose values can reach subscribers in other processes. A
 * value is sent either bare or wrapped in an IPCPack.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import com.netease.android.extension.servicekeeper.service.ipc.base.message.IIPCMessageServiceTick;
import android.os.Parcelable;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * An observable service whose emissions also reach subscribers in other processes.
 */
public interface IIPCObservableService<Emit extends Parcelable, Subscriber extends IPCServiceSubscriber<Emit>>
        extends IIPCMessageServiceTick<Emit, IPCObservableServiceUniqueId<Emit>> {
    /**
     * Declares SDKIPCServerNotConnectedException, so the caller must handle the case of no server
     * link.
     */
    boolean send(Emit emit) throws SDKIPCServerNotConnectedException;

    /**
     * Declares no checked exception, so it can be called where that exception cannot be handled;
     * it still returns a boolean result.
     */
    boolean sendOrDispatch(Emit emit);

    boolean send(IPCPack<Emit> ipcPack) throws SDKIPCServerNotConnectedException;

    boolean sendOrDispatch(IPCPack<Emit> ipcPack);

    /**
     * subscribe and unsubscribe work on the Subscriber type the service is declared with, and each
     * returns a boolean.
     */
    boolean subscribe(Subscriber subscriber);

    boolean unsubscribe(Subscriber subscriber);
}

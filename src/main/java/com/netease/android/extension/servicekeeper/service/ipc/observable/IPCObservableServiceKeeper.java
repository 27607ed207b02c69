/*
 * Dispatches observable-service calls to the IIPCObservableService registered under an
 * IPCObservableServiceUniqueId, found through the base keeper. The id's Emit type parameter fixes
 * the message type in each generic method. The strict methods throw SDKServiceKeeperException when
 * no service is registered, and send also wraps the not-connected error. The lenient methods
 * quietly skip a missing service, and sendOrIgnore relies on the service's local-dispatch
 * fallback.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * 进程消息订阅者分发器
 */
public class IPCObservableServiceKeeper extends AbstractIPCServiceKeeper<IPCObservableServiceUniqueId, IIPCObservableService>
        implements IIPCObservableServiceKeeper {
    @Override
    public <Emit extends Parcelable> void send(IPCObservableServiceUniqueId<Emit> uniqueId, IPCPack<Emit> ipcPack) throws SDKServiceKeeperException {
        // The boolean result of the service's send is dropped. A send that failed in preparation
        // or inside the server call therefore returns normally here.
        IIPCObservableService<Emit, ?> iipcObservableService = getServiceOrThrow(uniqueId, "send");
        try {
            iipcObservableService.send(ipcPack);
        } catch (SDKIPCServerNotConnectedException e) {
            throw new SDKServiceKeeperException(e);
        }
    }

    @Override
    public <Emit extends Parcelable> void send(IPCObservableServiceUniqueId<Emit> uniqueId, Emit parcelable) throws SDKServiceKeeperException {
        // Same as above for a bare Parcelable, which the service wraps in a new IPCPack.
        IIPCObservableService<Emit, ?> iipcObservableService = getServiceOrThrow(uniqueId, "send");
        try {
            iipcObservableService.send(parcelable);
        } catch (SDKIPCServerNotConnectedException e) {
            throw new SDKServiceKeeperException(e);
        }
    }

    @Override
    public <Emit extends Parcelable> void sendOrIgnore(IPCObservableServiceUniqueId<Emit> uniqueId, IPCPack<Emit> ipcPack) {
        IIPCObservableService<Emit, ?> iipcObservableService = getServiceOrNull(uniqueId);
        if (iipcObservableService != null) {
            // Only a missing service is ignored. A registered service still delivers locally
            // through sendOrDispatch when the server is unreachable, and its return value is
            // discarded.
            iipcObservableService.sendOrDispatch(ipcPack);
        }
    }

    @Override
    public <Emit extends Parcelable> void sendOrIgnore(IPCObservableServiceUniqueId<Emit> uniqueId, Emit parcelable) {
        IIPCObservableService<Emit, ?> iipcObservableService = getServiceOrNull(uniqueId);
        if (iipcObservableService != null) {
            // Same lenient path for a bare Parcelable, which the service wraps in a new IPCPack
            // before trying the server.
            iipcObservableService.sendOrDispatch(parcelable);
        }
    }

    @Override
    public <Emit extends Parcelable> boolean subscribe(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException {
        // Subscription only changes the service's local subscriber set, and the IPC connection is
        // not checked.
        IIPCObservableService<Emit, IPCServiceSubscriber<Emit>> iipcObservableService = getServiceOrThrow(uniqueId, "subscribe");
        return iipcObservableService.subscribe(ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean subscribeOrFalse(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) {
        IIPCObservableService<Emit, IPCServiceSubscriber<Emit>> iipcObservableService = getServiceOrNull(uniqueId);
        // Short-circuits to false when no service is registered; otherwise false means the
        // subscriber was already present.
        return iipcObservableService != null && iipcObservableService.subscribe(ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribe(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) throws SDKServiceKeeperException {
        IIPCObservableService<Emit, IPCServiceSubscriber<Emit>> iipcObservableService = getServiceOrThrow(uniqueId, "unsubscribe");
        return iipcObservableService.unsubscribe(ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Emit> uniqueId, IPCServiceSubscriber<Emit> ipcServiceSubscriber) {
        IIPCObservableService<Emit, IPCServiceSubscriber<Emit>> iipcObservableService = getServiceOrNull(uniqueId);
        // False covers both a missing service and a subscriber that was not subscribed, so callers
        // cannot tell these cases apart.
        return iipcObservableService != null && iipcObservableService.unsubscribe(ipcServiceSubscriber);
    }

    public IPCObservableServiceKeeper(@NonNull IIPCClientBinder clientBinder) {
        super(clientBinder);
    }
}

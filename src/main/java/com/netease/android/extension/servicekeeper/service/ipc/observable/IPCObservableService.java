/*
 * Publishes Parcelable messages across processes through an IPC server and delivers incoming packs
 * to local subscribers. Outgoing messages are wrapped in an IPCPack, prepared by the base class,
 * and sent together with the id's type name and name. The OrDispatch variants fall back to
 * delivering the pack to this process's own subscribers when the server is unreachable. Incoming
 * packs reach dispatchMessage, which hands the content and route to each subscriber in the set.
 * That set is shared by dispatching and by the subscribe and unsubscribe calls.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCService;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.util.ELog;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 泛型约定 : 信息格式 Parcelable
 */
public class IPCObservableService<Emit extends Parcelable, Subscriber extends IPCServiceSubscriber<Emit>> extends AbstractIPCService<IPCObservableServiceUniqueId<Emit>>
        implements IIPCObservableService<Emit, Subscriber> {

    /**
     * The CopyOnWriteArraySet iterates over a snapshot, so subscribers added or removed during
     * dispatchMessage do not disturb a running loop. Set semantics also drop duplicates.
     */
    private final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<Subscriber>());

    @Override
    public void dispatchMessage(IPCPack<Emit> ipcPack) {
        // Subscribers are called one after another on the calling thread. An exception from one
        // subscriber stops delivery to the rest.
        for (Subscriber subscriber : subscribers) {
            subscriber.onReceive(ipcPack.getContent(), ipcPack.getIpcRoute());
        }
    }

    @Override
    public boolean send(@Nullable Emit emit) throws SDKIPCServerNotConnectedException {
        IPCPack<Emit> ipcPack = new IPCPack<>(emit);
        return sendInternal(ipcPack, false);
    }

    @Override
    public boolean sendOrDispatch(@Nullable Emit emit) {
        IPCPack<Emit> ipcPack = new IPCPack<>(emit);
        // Returns true only when the pack was handed to the server. A local fallback dispatch
        // still returns false, and a not-connected exception is logged and swallowed.
        try {
            return sendInternal(ipcPack, true);
        } catch (SDKIPCServerNotConnectedException e) {
            ELog.e("[IPCObservableService]sendOrDispatch error: ", e);
        }
        return false;
    }

    @Override
    public boolean send(@NonNull IPCPack<Emit> ipcPack) throws SDKIPCServerNotConnectedException {
        return sendInternal(ipcPack, false);
    }

    @Override
    public boolean sendOrDispatch(@NonNull IPCPack<Emit> ipcPack) {
        try {
            return sendInternal(ipcPack, true);
        } catch (SDKIPCServerNotConnectedException e) {
            ELog.e("[IPCObservableService]sendOrDispatch error: ", e);
        }
        return false;
    }

    /**
     * 发送失败时, dispatchLocally 为 true 则在本进程分发消息
     */
    private boolean sendInternal(@NonNull IPCPack<Emit> ipcPack, boolean dispatchLocally) throws SDKIPCServerNotConnectedException {
        // Outcomes by case. With no binder or no server, the pack is dispatched locally and false
        // returned when dispatchLocally is set; otherwise the method throws. A prepareIPCPack
        // failure returns false with no local dispatch in either mode. An exception from
        // ipcServer.send returns false, dispatching locally first only in dispatch mode. Otherwise
        // the result is true.
        IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if (ipcClientBinder == null) {
            ELog.w("[" + getClass().getSimpleName() + "]send fail[" + (dispatchLocally ? "dispatch" : "ignore") + "]. ipcClientBinder or IPCServer is null(IPC Server not connected).");
            if (dispatchLocally) {
                dispatchMessage(ipcPack);
                return false;
            } else {
                throw new SDKIPCServerNotConnectedException("IPC Server is not connected !");
            }
        }
        IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
        if (ipcServer == null) {
            ELog.w("[" + getClass().getSimpleName() + "]send fail[" + (dispatchLocally ? "dispatch" : "ignore") + "]. ipcClientBinder or IPCServer is null(IPC Server not connected).");
            if (dispatchLocally) {
                dispatchMessage(ipcPack);
                return false;
            } else {
                throw new SDKIPCServerNotConnectedException("IPC Server is not connected !");
            }
        }
        if (!prepareIPCPack(ipcPack)) {
            ELog.w("[" + getClass().getSimpleName() + "]send fail. ipcPack: " + ipcPack);
            return false;
        }

        try {
            // The enum constant name of the id type and the id's name are sent alongside the pack.
            ipcServer.send(this.serviceUniqueId.getUniqueIdType().name(), this.serviceUniqueId.getName(), ipcPack);
        } catch (Exception e) {
            ELog.e("[" + getClass().getSimpleName() + "]send fail[" + (dispatchLocally ? "dispatch" : "ignore") + "]. ipcPack: " + ipcPack, e);
            if (dispatchLocally) {
                dispatchMessage(ipcPack);
                return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean subscribe(@NonNull Subscriber subscriber) {
        // Returns false if this subscriber is already present.
        return subscribers.add(subscriber);
    }

    @Override
    public boolean unsubscribe(@NonNull Subscriber subscriber) {
        // Returns false when the subscriber was not in the set.
        return subscribers.remove(subscriber);
    }

    public IPCObservableService(@NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId) {
        super(serviceUniqueId);
    }
}

/*
 * Names an observable IPC service for registration and lookup, tagging it with the
 * IPC_OBSERVABLE_SERVICE_UNIQUE_ID type. IPCObservableService sends that type's enum name with
 * every message.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceUniqueId;

/**
 * Message-IPC Service 注册Id
 */
public class IPCObservableServiceUniqueId<T> extends AbstractServiceUniqueId<IIPCObservableServiceKeeper> implements IIPCServiceUniqueId<IIPCObservableServiceKeeper> {
    /**
     * T appears nowhere in this body. It carries the message type, so keeper methods taking
     * IPCObservableServiceUniqueId<Emit> accept only matching Emit payloads.
     */
    public IPCObservableServiceUniqueId() {
        super();
    }

    public IPCObservableServiceUniqueId(@NonNull String uniqueId) {
        super(uniqueId);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID;
    }
}

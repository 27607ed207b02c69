/*
 * Identifies a lock service for registration and lookup in the keeper, tagging itself with the
 * IPC_LOCK_UNIQUE_ID type. Its name is what IPCLockService sends to the server in every lock
 * request bundle.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceUniqueId;

/**
 * Lock-IPC Service 注册Id
 */
public class IPCLockServiceUniqueId extends AbstractServiceUniqueId<IPCLockServiceKeeper> implements IIPCServiceUniqueId<IPCLockServiceKeeper> {
    public IPCLockServiceUniqueId() {
        super();
    }

    /**
     * Builds an id from an explicit name, whereas the no-argument form leaves naming to the base
     * class.
     */
    public IPCLockServiceUniqueId(@NonNull String uniqueId) {
        super(uniqueId);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.IPC_LOCK_UNIQUE_ID;
    }
}

/*
 * Routes lock calls to the IIPCLockService registered under a given IPCLockServiceUniqueId, using
 * the base keeper's lookup. Each operation has a strict form and an OrIgnore form. The strict form
 * throws SDKServiceKeeperException when no service is found or, for tryLock, when the server is
 * not connected. The OrIgnore form does nothing when the service is missing and only logs a
 * connection failure.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.util.ELog;

/**
 * 进程通信分布式锁服务分发器
 */
public class IPCLockServiceKeeper extends AbstractIPCServiceKeeper<IPCLockServiceUniqueId, IIPCLockService>
        implements IIPCLockServiceKeeper {
    @Override
    public void tryLock(IPCLockServiceUniqueId uniqueId, String lockName, int ttl, NFuncB callBack) throws SDKServiceKeeperException {
        // The service's not-connected error is wrapped, so callers of this keeper handle a single
        // exception type.
        IIPCLockService ipcLockService = getServiceOrThrow(uniqueId, "send");
        try {
            ipcLockService.tryLock(lockName, ttl, callBack);
        } catch (SDKIPCServerNotConnectedException e) {
            throw new SDKServiceKeeperException(e);
        }
    }

    @Override
    public void tryLockOrIgnore(IPCLockServiceUniqueId uniqueId, String lockName, int ttl, NFuncB callBack) {
        IIPCLockService ipcLockService = getServiceOrNull(uniqueId);
        if (ipcLockService != null) {
            try {
                ipcLockService.tryLock(lockName, ttl, callBack);
            } catch (SDKIPCServerNotConnectedException e) {
                // The callback is not invoked here, so the caller receives no answer when the
                // server is not connected.
                ELog.e("[IPCLockServiceKeeper]tryLockOrFalse error: ", e);
            }
        }
    }

    @Override
    public void release(IPCLockServiceUniqueId uniqueId, String lockName, NFuncB callBack) throws SDKServiceKeeperException {
        IIPCLockService ipcLockService = getServiceOrThrow(uniqueId, "send");
        // No wrapping is needed because the service's release reports connection problems through
        // the callback instead of throwing.
        ipcLockService.release(lockName, callBack);
    }

    @Override
    public void releaseOrIgnore(IPCLockServiceUniqueId uniqueId, String lockName, NFuncB callBack) {
        IIPCLockService ipcLockService = getServiceOrNull(uniqueId);
        if (ipcLockService != null) {
            // With no registered service, the callback is never invoked.
            ipcLockService.release(lockName, callBack);
        }
    }

    public IPCLockServiceKeeper(@NonNull IIPCClientBinder clientBinder) {
        super(clientBinder);
    }

}

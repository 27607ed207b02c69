package com.netease.android.extension.servicekeeper.service.ipc.lock;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;

/**
 * Keeps the cross-process lock services.
 */
public interface IIPCLockServiceKeeper extends IIPCLockServiceKeeperExport, IIPCServiceKeeper<IPCLockServiceUniqueId, IIPCLockService> {
}

/*
 * A contract for taking and releasing a cross-process lock, chosen by its id, on behalf of a named
 * caller. Each action has a form that throws SDKServiceKeeperException and an OrIgnore form that
 * declares no exception.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;

public interface IIPCLockServiceKeeperExport {
    void tryLock(IPCLockServiceUniqueId ipcLockServiceUniqueId, String caller, int flags, NFuncB callback) throws SDKServiceKeeperException;
    void tryLockOrIgnore(IPCLockServiceUniqueId ipcLockServiceUniqueId, String caller, int flags, NFuncB callback);
    void release(IPCLockServiceUniqueId ipcLockServiceUniqueId, String caller, NFuncB callback) throws SDKServiceKeeperException;
    void releaseOrIgnore(IPCLockServiceUniqueId ipcLockServiceUniqueId, String caller, NFuncB callback);
}

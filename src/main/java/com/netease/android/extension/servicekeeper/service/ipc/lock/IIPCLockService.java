/*
 * A contract for a lock shared across processes, keyed by a string and given an int. Both tryLock
 * and release come in an NFunc0 form and an NFuncB form. Only the NFunc0 tryLock declares the
 * not-connected exception.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;

public interface IIPCLockService extends IIPCServiceTick<IPCLockServiceUniqueId> {
    void tryLock(String arg0, int arg1, NFunc0 arg2) throws SDKIPCServerNotConnectedException;
    void release(String arg0, NFunc0 arg1);
    void tryLock(String arg0, int arg1, NFuncB arg2);
    void release(String arg0, NFuncB arg1);
}

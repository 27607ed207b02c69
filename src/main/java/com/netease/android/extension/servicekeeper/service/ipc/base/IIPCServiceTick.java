package com.netease.android.extension.servicekeeper.service.ipc.base;

import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;

/**
 * A service that talks to the other processes through the IPC client binder.
 */
public interface IIPCServiceTick<ServiceUniqueId extends IIPCServiceUniqueId> extends IServiceTick<ServiceUniqueId> {
    void injectIpcClientBinder(IIPCClientBinder clientBinder);
}

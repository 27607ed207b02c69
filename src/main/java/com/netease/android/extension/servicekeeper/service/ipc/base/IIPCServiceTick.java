package com.netease.android.extension.servicekeeper.service.ipc.base;

import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;

public interface IIPCServiceTick<T> {
    void injectIpcClientBinder(IIPCClientBinder arg0);
}

/*
 * Base for IPC services. A keeper injects the shared client binder into each service when it
 * registers it, and the service uses that binder to stamp outgoing packs with the client's serial
 * before they are sent.
 */
package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

/**
 * ClassName:AbstractIPCService
 * Description:服务基类
 */
public abstract class AbstractIPCService<ServiceUniqueId extends IIPCServiceUniqueId> extends AbstractServiceTick<ServiceUniqueId> implements IIPCServiceTick<ServiceUniqueId> {

    public IIPCClientBinder ipcClientBinder;

    /**
     * 构造函数
     *
     * @param serviceUniqueId 服务唯一id
     */
    public AbstractIPCService(@NonNull ServiceUniqueId serviceUniqueId) {
        super(serviceUniqueId);
    }

    /**
     * Returns false only while no binder has been injected. A null pack passes as true. Otherwise
     * the route's sender serial is filled in from the binder when it is unset, and an existing
     * serial is left unchanged.
     */
    public boolean prepareIPCPack(@Nullable IPCPack p) {
        if (ipcClientBinder == null) {
            return false;
        }
        if (p == null) {
            return true;
        }
        IPCRoute ipcRoute = p.getIpcRoute();
        if (ipcRoute.getFromSKCSerial() == null) {
            // 记录sdk客户端serial
            ipcRoute.setFromSKCSerial(ipcClientBinder.getSKCSerial());
        }
        return true;
    }


    @Override
    public void injectIpcClientBinder(IIPCClientBinder ipcClientBinder) {
        this.ipcClientBinder = ipcClientBinder;
    }
}

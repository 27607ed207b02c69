/*
 * Keeper that ties itself and its IPC services to one shared client binder. register injects that
 * binder into each service the base class accepts. initialize binds the keeper to the binder,
 * which lets incoming messages be routed to its services by name. destroy clears the services and
 * then unbinds.
 */
package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;

/**
 * ClassName:AbstractIPCServiceKeeper
 * Description:IPC服务管家基类
 */
public abstract class AbstractIPCServiceKeeper<ServiceUniqueId extends IIPCServiceUniqueId, ServiceTick extends IIPCServiceTick> extends AbstractServiceKeeper<ServiceUniqueId, ServiceTick> implements IIPCServiceKeeper<ServiceUniqueId, ServiceTick> {

    /**
     * IPC客户端连接器
     */
    @NonNull
    public IIPCClientBinder ipcClientBinder;

    /**
     * @param ipcClientBinder ipc 客户端通道
     */
    public AbstractIPCServiceKeeper(@NonNull IIPCClientBinder ipcClientBinder) {
        super();
        this.ipcClientBinder = ipcClientBinder;
    }


    @Override
    public ServiceTick register(ServiceTick serviceTick) throws SDKServiceKeeperException {
        // The base register runs first, so a duplicate id throws before any injection and the
        // already registered service is left untouched.
        ServiceTick service = super.register(serviceTick);
        service.injectIpcClientBinder(ipcClientBinder);
        return service;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Once bound, the binder's onReceive looks up services in this keeper by id name for every
        // incoming pack.
        this.ipcClientBinder.bindServiceKeeper(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Services are cleared before unbinding, so a pack arriving in between finds no service
        // here.
        this.ipcClientBinder.unbindServiceKeeper(this);
    }

}

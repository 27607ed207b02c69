package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * ClassName:IIPCServiceKeeper
 * Description:IPC ServiceKeeper
 */
public interface IIPCServiceKeeper<ServiceUniqueId extends IIPCServiceUniqueId, ServiceTick extends IIPCServiceTick> extends IServiceKeeper<ServiceUniqueId, ServiceTick> {

    /**
     * 获取服务，如果出现异常返回Null
     *
     * @param serviceUniqueId 服务唯一id
     * @return 注册的服务
     */
    @Nullable
    ServiceTick obtainServiceOrNull(ServiceUniqueId serviceUniqueId);

    /**
     * 获取服务，如果出现异常返回Null
     *
     * @param serviceUniqueIdName 服务唯一名称
     * @return 注册的服务
     */
    @Nullable
    ServiceTick obtainServiceOrNull(String serviceUniqueIdName);

    /**
     * 获取服务，如果出现异常抛出异常
     *
     * @param serviceUniqueId 服务唯一id
     * @return 注册的服务
     */
    ServiceTick obtainService(ServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException;
}

package com.netease.android.extension.servicekeeper.keeper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.SKLifecycle;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.IServiceTick;

/**
 * ClassName:IServiceKeeper
 * Description: ServiceKeeper
 * <p>
 */
public interface IServiceKeeper<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick> extends SKLifecycle {

    /**
     * 注册服务
     *
     * @param serviceTick service
     * @return 注册的服务
     */
    ServiceTick register(ServiceTick serviceTick) throws SDKServiceKeeperException;

    /**
     * 取消注册
     *
     * @param serviceUniqueId 服务
     * @return 取消注册的服务
     */
    ServiceTick unregister(ServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException;

    /**
     * 取消注册
     *
     * @param serviceTick 服务
     * @return 取消注册的服务
     */
    ServiceTick unregister(ServiceTick serviceTick) throws SDKServiceKeeperException;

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

    /**
     * 注入服务keeper controller
     *
     * @param serviceKeeperController
     */
    void injectServiceKeeperController(@NonNull IServiceKeeperController serviceKeeperController);
}

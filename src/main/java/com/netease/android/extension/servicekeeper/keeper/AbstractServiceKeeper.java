/*
 * Keeps a registry of service objects keyed by their unique id in a concurrent map, and answers
 * lookups either by id or by the id's name. register reads the id from the service itself and
 * inserts it with putIfAbsent, so a second service with an equal id is rejected while the first
 * one stays. unregister removes by id, or by the id the service carries. Lookups either return
 * null or throw an exception that names the calling method. initialize does nothing at this level,
 * and destroy empties the map.
 */
package com.netease.android.extension.servicekeeper.keeper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.util.ELog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ClassName:AbstractServiceKeeper
 * Description: Service Keeper Base
 * <p>
 */
public abstract class AbstractServiceKeeper<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick> implements IServiceKeeper<ServiceUniqueId, ServiceTick> {

    /**
     * 服务脉冲集合
     */
    private ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    private IServiceKeeperController serviceKeeperController;

    /**
     * 获取服务，未找到返回null
     *
     * @param serviceUniqueId 服务唯一id
     * @return 服务对象
     */
    @Nullable
    public ServiceTick getServiceOrNull(ServiceUniqueId serviceUniqueId) {
        // ConcurrentHashMap rejects null keys, so a null id throws NullPointerException here
        // instead of returning null.
        return services.get(serviceUniqueId);
    }

    /**
     * 获取服务，未找到抛出异常
     *
     * @param serviceUniqueId 服务唯一id
     * @param methodName      触发方法名称
     * @return 服务对象
     * @throws SDKServiceKeeperException 异常
     */
    @NonNull
    public ServiceTick getServiceOrThrow(ServiceUniqueId serviceUniqueId, String methodName) throws SDKServiceKeeperException {
        ServiceTick serviceTick = services.get(serviceUniqueId);
        if (serviceTick == null) {
            // The message carries the runtime class's simple name and the caller's method name,
            // e.g. "[SomeKeeper]obtainService error: can not found serviceTick uniqueId ...".
            throw new SDKServiceKeeperException("[" + getClass().getSimpleName() + "]" + methodName + " error: can not found serviceTick uniqueId " + serviceUniqueId + "!");
        }
        return serviceTick;
    }

    @Nullable
    @Override
    public ServiceTick obtainServiceOrNull(ServiceUniqueId serviceUniqueId) {
        return getServiceOrNull(serviceUniqueId);
    }

    @Override
    public ServiceTick obtainService(ServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException {
        // Passes its own name so the exception names the public entry point rather than the
        // helper.
        return getServiceOrThrow(serviceUniqueId, "obtainService");
    }

    @Override
    public ServiceTick register(ServiceTick serviceTick) throws SDKServiceKeeperException {
        // The key is the id the service reports about itself, and the unchecked cast assumes it is
        // of this keeper's id type.
        ServiceUniqueId serviceUniqueId = (ServiceUniqueId) serviceTick.getUniqueId();
        // putIfAbsent checks and inserts in one atomic step, so only one of two concurrent
        // registrations with equal ids succeeds. The other gets the existing service back and
        // throws, leaving the first registration in place.
        ServiceTick oldService = services.putIfAbsent(serviceUniqueId, serviceTick);
        if (oldService != null) {
            throw new SDKServiceKeeperException("[" + getClass().getSimpleName() + "]Error: Duplicate services uniqueId named " + serviceUniqueId + " to register !");
        }
        if (ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]---> register, service uniqueId: " + serviceUniqueId + ", service: " + serviceTick.getClass().getSimpleName());
        }
        return serviceTick;
    }

    @Override
    public ServiceTick unregister(ServiceTick serviceTick) throws SDKServiceKeeperException {
        // Removal matches by id equality, not by object identity, so a different service object
        // with an equal id removes whichever service is registered under that id.
        return unregister((ServiceUniqueId) serviceTick.getUniqueId());
    }

    @Nullable
    public ServiceTick getServiceOrNull(@NonNull String serviceUniqueIdName) {
        // A linear scan comparing each id's name. If several ids share a name, the first one met
        // in the map's unspecified iteration order wins. No match returns null.
        for (Map.Entry<ServiceUniqueId, ServiceTick> entry : services.entrySet()) {
            if (ObjectExt.isEquals(entry.getKey().getName(), serviceUniqueIdName)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public ServiceTick obtainServiceOrNull(String serviceUniqueIdName) {
        return getServiceOrNull(serviceUniqueIdName);
    }

    @Override
    public ServiceTick unregister(ServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException {
        // Returns null without throwing when nothing was registered under the id, and logs only
        // when something was actually removed.
        ServiceTick serviceTick = services.remove(serviceUniqueId);
        if (serviceTick != null && ELog.showLog()) {
            ELog.i("[ServiceKeeper]---> unregister, service uniqueId: " + serviceUniqueId + ", service: " + serviceTick.getClass().getSimpleName());
        }
        return serviceTick;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void destroy() {
        // Only forgets the registered services; nothing is called on them.
        this.services.clear();
    }

    @Override
    public void injectServiceKeeperController(@NonNull IServiceKeeperController serviceKeeperController) {
        this.serviceKeeperController = serviceKeeperController;
    }
}

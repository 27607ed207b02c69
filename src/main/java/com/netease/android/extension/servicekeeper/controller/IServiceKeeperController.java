/*
 * Declares the controller contract, which combines the lifecycle, the proxy, observable, IPC
 * observable and IPC lock service operations inherited from the export interfaces, lookup of a
 * keeper by unique id or by id type, and registration of ticks.
 */
package com.netease.android.extension.servicekeeper.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.SKLifecycle;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IIPCLockServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IIPCObservableServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.observable.IObservableServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.proxy.IProxyServiceKeeperExport;

public interface IServiceKeeperController extends SKLifecycle,
        IProxyServiceKeeperExport,
        IObservableServiceKeeperExport,
        IIPCObservableServiceKeeperExport,
        IIPCLockServiceKeeperExport {

    @Override
    void initialize();

    @Override
    void destroy();

    /**
     * Returns the serial that identifies this controller; ServiceKeeperController builds it from
     * the package name, the module name and the process id.
     */
    @NonNull
    SKCSerial getSKCSerial();

    /**
     * Throws SDKServiceKeeperException when no keeper is registered for the id's type, while the
     * OrNull variants return null in that case.
     */
    @NonNull
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId) throws SDKServiceKeeperException;

    @Nullable
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId);

    @NonNull
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) throws SDKServiceKeeperException;

    @Nullable
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull ServiceUniqueIdType serviceUniqueIdType);

    /**
     * Routes the tick to the keeper for its unique id's type and returns whatever that keeper
     * returns.
     */
    IServiceTick register(IServiceTick tick) throws SDKServiceKeeperException;

    /**
     * Both unregister overloads resolve the keeper the same way and throw if none is registered.
     */
    IServiceTick unregister(IServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException;

    IServiceTick unregister(IServiceTick tick) throws SDKServiceKeeperException;

}

/*
 * Serves as the single entry point through which callers reach four kinds of service keeper, held
 * in a concurrent map from ServiceUniqueIdType to a lazy holder. initialize clears the map and
 * registers a factory for each type through initializeServiceTypes, and a keeper is built, given
 * this controller and initialized only on its first lookup. Each service call resolves a keeper
 * from the id's type and forwards to it, either throwing when the type is missing or returning
 * null or false, or doing nothing, in the OrNull, OrFalse and OrIgnore variants. The two IPC
 * keepers share one IPC client binder, which is also built on first use, and destroy tears the
 * keepers down before that binder.
 */
package com.netease.android.extension.servicekeeper.controller;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.client.IPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IIPCObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.observable.IObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.proxy.IProxyServiceKeeper;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceKeeper;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceKeeperController implements IServiceKeeperController, OnIPCConnectListener {

    /**
     * Application context taken from the constructor argument; it is read only when the IPC binder
     * is built.
     */
    @NonNull
    private Context applicationContext;
    /**
     * Serial made of package name, module name and process id; it is passed to the binder and
     * returned by getSKCSerial.
     */
    @NonNull
    private SKCSerial skcSerial;

    /**
     * Created lazily on first access.
     */
    private final NLazy<IIPCClientBinder> ipcClientBinder = new NLazy<>(new NFunc0R<IIPCClientBinder>() {
        @Override
        public IIPCClientBinder call() {
            IPCClientBinder ret = new IPCClientBinder(applicationContext, skcSerial);
            // The listener is attached before initialize so that a connect callback raised while
            // the binder initializes is not missed, though the callbacks in this class do nothing.
            ret.addOnIPCConnectedListener(ServiceKeeperController.this);
            ret.initialize();
            return ret;
        }
    });

    /**
     * One lazy holder per id type; the map is empty until initialize runs and again after destroy,
     * so every lookup in those states throws or yields null.
     */
    private ConcurrentHashMap<ServiceUniqueIdType, NLazy<IServiceKeeper>> serviceKeepers = new ConcurrentHashMap<>();

    public ServiceKeeperController(@NonNull Context context, @NonNull String moduleName) {
        // Uses the calling process's id, so the serial carries which process this controller lives
        // in.
        this(context,
                new SKCSerial(context.getPackageName(), moduleName, android.os.Process.myPid()));
    }

    private ServiceKeeperController(@NonNull Context context, @NonNull SKCSerial skcSerial) {
        // Keeps the application context rather than the given one, so the lazily built binder does
        // not hold a short-lived context such as an Activity.
        this.applicationContext = context.getApplicationContext();
        this.skcSerial = skcSerial;
    }

    /**
     * This controller registers as the binder's listener, but all four IPC callbacks are empty.
     */
    @Override
    public void onIPCConnected() {
    }

    @Override
    public void onIPCDisconnected() {
    }

    @Override // from SKLifecycle
    public void initialize() {
        // Clearing first lets a second initialize replace every holder with a fresh, unbuilt one;
        // keepers built earlier are dropped here without their destroy being called.
        serviceKeepers.clear();

        /* ***************
         * ProxyServiceKeeper
         */
        initializeServiceTypes(
                ServiceUniqueIdType.PROXY_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        // Each factory only constructs the keeper; the wrapper in
                        // initializeServiceTypes injects the controller and calls initialize.
                        return new ProxyServiceKeeper();
                    }
                }
        );

        /* ***************
         * ObservableServiceKeeper
         */
        initializeServiceTypes(
                ServiceUniqueIdType.OBSERVABLE_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new ObservableServiceKeeper();
                    }
                }
        );

        /* ***************
         * IPCObservableServiceKeeper
         */
        initializeServiceTypes(
                ServiceUniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        // Calling ipcClientBinder.get here means the binder is first created when
                        // either IPC keeper is first looked up, and both IPC keepers then share
                        // that one binder.
                        return new IPCObservableServiceKeeper(ipcClientBinder.get());
                    }
                }
        );

        /* ***************
         * IPCLockServiceKeeper
         */
        initializeServiceTypes(
                ServiceUniqueIdType.IPC_LOCK_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new IPCLockServiceKeeper(ipcClientBinder.get());
                    }
                }
        );
    }

    @Override
    public void onIPCAttached() {

    }

    @Override
    public void onIPCDetached() {

    }

    @Override // from SKLifecycle
    public void destroy() {
        // Only keepers that were already built are destroyed; checking isTargetNull avoids
        // building a keeper just to tear it down.
        if (!CollectionExt.isEmpty(serviceKeepers)) {
            for (Map.Entry<ServiceUniqueIdType, NLazy<IServiceKeeper>> entry :
                    serviceKeepers.entrySet()) {
                NLazy<IServiceKeeper> lazy = entry.getValue();
                // Each keeper is destroyed in its own try, so one that throws is logged and the
                // remaining keepers are still destroyed.
                try {
                    if (!lazy.isTargetNull()) {
                        lazy.get().destroy();
                    }
                } catch (Throwable e) {
                    ELog.e("[ServiceKeeperController]cleanAll, error service unique id type["
                            + entry.getKey() + "]: ", e);
                }
            }
            // After this, lookups throw or return null until initialize runs again.
            serviceKeepers.clear();
        }

        /* ***************
         * IPCClientBinder
         */
        if (!ipcClientBinder.isTargetNull()) {
            ipcClientBinder.get().destroy();
            ipcClientBinder.clear();
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId)
            throws SDKServiceKeeperException {
        // The cast is unchecked: it relies on the id's type mapping to a keeper of the id's
        // generic type, so a mismatch surfaces as a ClassCastException where the caller uses the
        // result.
        return (ServiceKeeper) getServiceKeeper(serviceUniqueId.getUniqueIdType());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId) {
        return (ServiceKeeper) getServiceKeeperOrNull(serviceUniqueId.getUniqueIdType());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) throws SDKServiceKeeperException {
        NLazy<IServiceKeeper> ret = serviceKeepers.get(serviceUniqueIdType);
        // A missing holder means initialize was never called or destroy has already emptied the
        // map.
        if (ret == null) {
            throw new SDKServiceKeeperException("[ServiceKeeperController]getServiceKeeper, ServiceKeeper not found with UniqueId type " + serviceUniqueIdType);
        }
        // The first get on this holder runs the factory, the controller injection and the keeper's
        // initialize.
        return (ServiceKeeper) ret.get();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) {
        NLazy<IServiceKeeper> ret = serviceKeepers.get(serviceUniqueIdType);
        // Null is returned only for a type with no holder; building the keeper still runs the
        // factory and initialize, and exceptions from those are not caught here.
        return ret == null ? null : (ServiceKeeper) ret.get();
    }

    @NonNull
    @Override
    public <T> T obtainProxy(ProxyServiceUniqueId<T> serviceUniqueId)
            throws SDKServiceKeeperException {
        // The keeper type is inferred from the generic parameter of the proxy id, so no cast is
        // needed at the call site.
        return getServiceKeeper(serviceUniqueId).obtainProxy(serviceUniqueId);
    }

    @Nullable
    @Override
    public <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> serviceUniqueId) {
        IProxyServiceKeeper keeper = getServiceKeeperOrNull(serviceUniqueId);
        // Yields null either when no proxy keeper is registered or when the keeper itself has no
        // proxy for the id.
        return keeper == null ? null : keeper.obtainProxyOrNull(serviceUniqueId);
    }

    @Override
    public <Emit> boolean subscribe(ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                    ServiceSubscriber<Emit> serviceSubscriber)
            throws SDKServiceKeeperException {
        return getServiceKeeper(observableServiceUniqueId)
                .subscribe(observableServiceUniqueId, serviceSubscriber);
    }

    @Override
    public <Emit> boolean subscribeOrFalse(ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                           ServiceSubscriber<Emit> serviceSubscriber) {
        IObservableServiceKeeper keeper = getServiceKeeperOrNull(observableServiceUniqueId);
        // Short-circuits to false when the keeper is absent; otherwise the keeper's own answer is
        // returned.
        return keeper != null && keeper.subscribeOrFalse(observableServiceUniqueId, serviceSubscriber);
    }

    @Override
    public <Emit> boolean unsubscribe(ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                      ServiceSubscriber<Emit> serviceSubscriber)
            throws SDKServiceKeeperException {
        return getServiceKeeper(observableServiceUniqueId)
                .unsubscribe(observableServiceUniqueId, serviceSubscriber);
    }

    @Override
    public <Emit> boolean unsubscribeOrFalse(ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                             ServiceSubscriber<Emit> serviceSubscriber) {
        IObservableServiceKeeper keeper = getServiceKeeperOrNull(observableServiceUniqueId);
        return keeper != null && keeper.unsubscribeOrFalse(observableServiceUniqueId, serviceSubscriber);
    }

    /**
     * These overloads are picked over the plain observable ones by the IPC id type, and Emit is
     * bounded by Parcelable so that emissions can be passed across processes.
     */
    @Override
    public <Emit extends Parcelable>
    boolean subscribe(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId,
                      IPCServiceSubscriber<Emit> ipcServiceSubscriber)
            throws SDKServiceKeeperException {
        // The first lookup of this keeper also builds the shared IPC binder.
        return getServiceKeeper(ipcObservableServiceUniqueId)
                .subscribe(ipcObservableServiceUniqueId, ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable>
    boolean unsubscribe(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId,
                        IPCServiceSubscriber<Emit> ipcServiceSubscriber)
            throws SDKServiceKeeperException {
        return getServiceKeeper(ipcObservableServiceUniqueId)
                .unsubscribe(ipcObservableServiceUniqueId, ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable>
    boolean subscribeOrFalse(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId,
                             IPCServiceSubscriber<Emit> ipcServiceSubscriber) {
        IIPCObservableServiceKeeper keeper = getServiceKeeperOrNull(ipcObservableServiceUniqueId);
        return keeper != null && keeper.subscribeOrFalse(ipcObservableServiceUniqueId, ipcServiceSubscriber);
    }

    @Override
    public <Emit extends Parcelable>
    boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Emit> ipcObservableServiceUniqueId,
                               IPCServiceSubscriber<Emit> ipcServiceSubscriber) {
        IIPCObservableServiceKeeper keeper = getServiceKeeperOrNull(ipcObservableServiceUniqueId);
        return keeper != null && keeper.unsubscribeOrFalse(ipcObservableServiceUniqueId, ipcServiceSubscriber);
    }

    @Override
    public void tryLock(IPCLockServiceUniqueId ipcLockServiceUniqueId,
                        String caller,
                        int flags,
                        NFuncB callback) throws SDKServiceKeeperException {
        // The outcome is delivered through the callback rather than returned; this throws if no
        // lock keeper is registered.
        getServiceKeeper(ipcLockServiceUniqueId).tryLock(ipcLockServiceUniqueId, caller, flags, callback);
    }

    @Override
    public void tryLockOrIgnore(IPCLockServiceUniqueId ipcLockServiceUniqueId,
                                String caller,
                                int flags,
                                NFuncB callback) {
        // When no lock keeper is registered, the call is dropped and the callback is never
        // invoked.
        IPCLockServiceKeeper keeper = getServiceKeeperOrNull(ipcLockServiceUniqueId);
        if (keeper != null) {
            keeper.tryLockOrIgnore(ipcLockServiceUniqueId, caller, flags, callback);
        }
    }

    @Override
    public void release(IPCLockServiceUniqueId ipcLockServiceUniqueId,
                        String caller,
                        NFuncB callback) throws SDKServiceKeeperException {
        getServiceKeeper(ipcLockServiceUniqueId).release(ipcLockServiceUniqueId, caller, callback);
    }

    @Override
    public void releaseOrIgnore(IPCLockServiceUniqueId ipcLockServiceUniqueId,
                                String caller,
                                NFuncB callback) {
        // As with tryLockOrIgnore, a missing keeper means the callback is never invoked.
        IPCLockServiceKeeper keeper = getServiceKeeperOrNull(ipcLockServiceUniqueId);
        if (keeper != null) {
            keeper.releaseOrIgnore(ipcLockServiceUniqueId, caller, callback);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public IServiceTick register(IServiceTick tick)
            throws SDKServiceKeeperException {
        // The keeper is chosen by the tick's own unique id; raw generic types here are why the
        // unchecked warning is suppressed.
        return getServiceKeeper(tick.getUniqueId())
                .register(tick);
    }

    @Override
    public IServiceTick unregister(IServiceUniqueId serviceUniqueId) throws SDKServiceKeeperException {
        return getServiceKeeper(serviceUniqueId)
                .unregister(serviceUniqueId);
    }

    @Override
    public IServiceTick unregister(IServiceTick tick) throws SDKServiceKeeperException {
        // Same lookup as register, so a tick can be removed either by itself or by its unique id.
        return getServiceKeeper(tick.getUniqueId())
                .unregister(tick);
    }

    @NonNull
    @Override
    public SKCSerial getSKCSerial() {
        // Fixed at construction and not reset by initialize or destroy.
        return skcSerial;
    }

    /**
     * Public, so callers can add a type or replace its factory; put overwrites any existing holder
     * for the type, dropping a keeper it already built without destroying it.
     */
    public void initializeServiceTypes(ServiceUniqueIdType type, final NFunc0R<IServiceKeeper> createServiceKeeperFunc) {
        serviceKeepers.put(
                type,
                new NLazy<>(new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        IServiceKeeper ret = createServiceKeeperFunc.call();
                        // The controller is injected before initialize, so the keeper's initialize
                        // can already call back into the controller.
                        ret.injectServiceKeeperController(ServiceKeeperController.this);
                        ret.initialize();
                        return ret;
                    }
                }));
    }
}

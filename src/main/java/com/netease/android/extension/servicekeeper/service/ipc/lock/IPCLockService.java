/*
 * Acquires and releases named locks held by an IPC server for this process. Each call wraps the
 * lock name in a StringParcel inside an IPCPack and lets the base class prepare it. It then
 * attaches a Bundle of lock parameters to the pack's route and hands the pack to the IPCServer
 * obtained from the shared ipcClientBinder field. Results come back through an IPCFuncB stub
 * rather than as return values and are forwarded to the caller's NFuncB. The NFunc0 overloads wrap
 * the NFuncB ones.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCService;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.util.ELog;

/**
 * 分布式锁服务
 */
public class IPCLockService extends AbstractIPCService<IPCLockServiceUniqueId> implements IIPCLockService {
    @Override
    public void tryLock(final String lockName, int ttl, final NFunc0 lockedCallBack) throws SDKIPCServerNotConnectedException {
        // Adapts the boolean callback so lockedCallBack runs only when the server reports isLocked
        // true; for example, isLocked false means nothing is called at all. Connection problems
        // still surface as SDKIPCServerNotConnectedException from the overload below.
        tryLock(lockName, ttl, new NFuncB() {
            @Override
            public void call(boolean isLocked) {
                if (isLocked) {
                    lockedCallBack.call();
                }
            }
        });
    }

    @Override
    public void release(final String lockName, final NFunc0 releasedCallBack) {
        // Same adapter for release: releasedCallBack runs only when isReleased is true, so a
        // refused or failed release is silent.
        release(lockName, new NFuncB() {
            @Override
            public void call(boolean isReleased) {
                if (isReleased) {
                    releasedCallBack.call();
                }
            }
        });
    }

    @Override
    public void release(final String lockName, final NFuncB callBack) {
        // Unlike tryLock, a missing binder or server is reported through callBack.call(false)
        // instead of being thrown.
        IPCPack<StringParcel> ipcPack = new IPCPack<>(new StringParcel(lockName));
        // Read once into a local so the null check and the later use see the same reference.
        IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if (ipcClientBinder == null) {
            callBack.call(false);
            return;
        }

        IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
        if (ipcServer == null) {
            callBack.call(false);
            return;
        }

        // A failed prepareIPCPack also ends in false, logged as a warning.
        if (!prepareIPCPack(ipcPack)) {
            ELog.w("[" + getClass().getSimpleName() + "]release fail. ipcPack: " + ipcPack);
            callBack.call(false);
            return;
        }

        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        Bundle bundle = new Bundle();
        // Only the service id name travels with a release, while tryLock adds LOCK__TTL as well.
        // The route is taken from the pack after prepareIPCPack has succeeded.
        bundle.putString("LOCK__SERVICE_UNIQUE_ID", serviceUniqueId.getName());
        ipcRoute.setParamExtra(bundle);

        try {
            // The server's answer arrives in onCall and is forwarded unchanged. Any Throwable from
            // the call itself, RemoteException included, is logged and turned into false, so a
            // failed call still yields a callback.
            ipcServer.release(ipcPack, new IPCFuncB.Stub() {
                @Override
                public void onCall(boolean isReleased) throws RemoteException {
                    callBack.call(isReleased);
                }
            });
        } catch (Throwable throwable) {
            ELog.e("[" + getClass().getSimpleName() + "]release fail. ipcPack: " + ipcPack, throwable);
            callBack.call(false);
        }
    }

    @Override
    public void tryLock(final String lockName, int ttl, final NFuncB callBack) throws SDKIPCServerNotConnectedException {
        // A missing binder or server throws before any pack is built, so the callback is not
        // invoked in that case.
        IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if (ipcClientBinder == null) {
            throw new SDKIPCServerNotConnectedException("IPC Server not connected !");
        }

        IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
        if (ipcServer == null) {
            throw new SDKIPCServerNotConnectedException("IPC Server not connected !");
        }

        IPCPack<StringParcel> ipcPack = new IPCPack<>(new StringParcel(lockName));
        if (!prepareIPCPack(ipcPack)) {
            ELog.w("[" + getClass().getSimpleName() + "]tryLock fail. ipcPack: " + ipcPack);
            callBack.call(false);
            return;
        }

        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        Bundle bundle = new Bundle();
        // ttl is passed through to the server as given, with no range check here.
        bundle.putInt("LOCK__TTL", ttl);
        bundle.putString("LOCK__SERVICE_UNIQUE_ID", serviceUniqueId.getName());
        ipcRoute.setParamExtra(bundle);

        try {
            // Same forwarding as release: the stub relays the server's result, and a thrown call
            // becomes callBack.call(false).
            ipcServer.tryLock(ipcPack, new IPCFuncB.Stub() {
                @Override
                public void onCall(boolean isLocked) throws RemoteException {
                    callBack.call(isLocked);
                }
            });
        } catch (Throwable throwable) {
            ELog.e("[" + getClass().getSimpleName() + "]tryLock fail. ipcPack: " + ipcPack, throwable);
            callBack.call(false);
        }
    }

    /**
     * The serviceUniqueId read in both request paths comes from this id through the base
     * constructor.
     */
    public IPCLockService(@NonNull IPCLockServiceUniqueId serviceUniqueId) {
        super(serviceUniqueId);
    }
}

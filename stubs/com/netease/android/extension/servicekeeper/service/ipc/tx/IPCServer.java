/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer (outside code, not served by any registry).
 * The AIDL-style IPC server. No server process exists: asInterface finds no server in a binder that is not one, so callers see no connection.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;

public interface IPCServer extends IInterface {
    void send(String serviceType, String serviceName, IPCPack<?> pack) throws RemoteException;

    void attach(SKCSerial skcSerial, ClientBinderWrapper clientBinderWrapper, IPCFunc callback) throws RemoteException;

    void detach(SKCSerial skcSerial, ClientBinderWrapper clientBinderWrapper, IPCFunc callback) throws RemoteException;

    void tryLock(IPCPack<StringParcel> pack, IPCFuncB callback) throws RemoteException;

    void release(IPCPack<StringParcel> pack, IPCFuncB callback) throws RemoteException;

    abstract class Stub extends Binder implements IPCServer {
        public static IPCServer asInterface(IBinder binder) {
            return binder instanceof IPCServer ? (IPCServer) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

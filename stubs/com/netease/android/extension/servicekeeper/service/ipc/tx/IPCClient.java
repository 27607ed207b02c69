/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCClient (outside code, not served by any registry).
 * The AIDL-style client end the IPC server delivers packs to; the Stub is a local Binder.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPCClient extends IInterface {
    void onReceive(String serviceUniqueId, IPCPack pack) throws RemoteException;

    abstract class Stub extends Binder implements IPCClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB (outside code, not served by any registry).
 * An AIDL-style callback with a boolean result; the Stub is a local Binder.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPCFuncB extends IInterface {
    void onCall(boolean result) throws RemoteException;

    abstract class Stub extends Binder implements IPCFuncB {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFunc (outside code, not served by any registry).
 * An AIDL-style callback without result; the Stub is a local Binder, no cross-process transport behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPCFunc extends IInterface {
    void onCall() throws RemoteException;

    abstract class Stub extends Binder implements IPCFunc {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

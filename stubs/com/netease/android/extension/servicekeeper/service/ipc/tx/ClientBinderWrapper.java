/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper (outside code, not served by any registry).
 * Pairs a client's serial with its binder.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.IBinder;

public class ClientBinderWrapper {
    private final SKCSerial skcSerial;
    private final IBinder binder;

    public ClientBinderWrapper(SKCSerial skcSerial, IBinder binder) {
        this.skcSerial = skcSerial;
        this.binder = binder;
    }

    public SKCSerial getSkcSerial() {
        return skcSerial;
    }

    public IBinder getBinder() {
        return binder;
    }
}

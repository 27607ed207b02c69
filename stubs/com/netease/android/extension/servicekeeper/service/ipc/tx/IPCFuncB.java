/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.RemoteException;

public class IPCFuncB {
    public interface Stub {



    void onReceive(String arg0, IPCPack arg1) throws RemoteException;
    void onCall() throws RemoteException;
    void onCall(boolean arg0) throws RemoteException;
    }
}

/*
 * A contract for the client side of the cross-process link. It is initialised and destroyed, binds
 * and unbinds service keepers, tells listeners about connection, and hands out the IPC server or
 * null, and an SKCSerial.
 */
package com.netease.android.extension.servicekeeper.service.ipc.client;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

public interface IIPCClientBinder {
    void addOnIPCConnectedListener(OnIPCConnectListener onIPCConnectedListener);
    void destroy();
    void bindServiceKeeper(IIPCServiceKeeper ipcServiceKeeper);
    IPCServer getIPCServerOrNull();
    SKCSerial getSKCSerial();
    void initialize();
    void unbindServiceKeeper(IIPCServiceKeeper ipcServiceKeeper);
}

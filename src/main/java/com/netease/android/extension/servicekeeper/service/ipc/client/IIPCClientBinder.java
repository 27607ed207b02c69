package com.netease.android.extension.servicekeeper.service.ipc.client;

import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

public interface IIPCClientBinder {
    void bindServiceKeeper(IIPCServiceKeeper arg0);
    void unbindServiceKeeper(IIPCServiceKeeper arg0);
    void bindServiceKeeper(AbstractIPCServiceKeeper<?, ?> arg0);
    void unbindServiceKeeper(AbstractIPCServiceKeeper<?, ?> arg0);
    Object getSKCSerial();
    void destroy();
    IPCServer getIPCServerOrNull();
    void initialize();
}

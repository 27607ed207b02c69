/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener (outside code, not served by any registry).
 * Told when the IPC client attaches to, connects to or loses the IPC server.
 */
package com.netease.android.extension.servicekeeper.service.ipc.listener;

public interface OnIPCConnectListener {
    void onIPCAttached();

    void onIPCDetached();

    void onIPCConnected();

    void onIPCDisconnected();
}

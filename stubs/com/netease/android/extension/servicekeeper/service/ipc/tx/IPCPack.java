/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack (outside code, not served by any registry).
 * A payload sent between processes with the route it took.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

public class IPCPack<Content> {
    private Content content;
    private IPCRoute ipcRoute;

    public IPCPack(Content content) {
        this.content = content;
    }

    public IPCPack(Content content, IPCRoute ipcRoute) {
        this.content = content;
        this.ipcRoute = ipcRoute;
    }

    public Content getContent() {
        return content;
    }

    public IPCRoute getIpcRoute() {
        return ipcRoute;
    }

    public void setIpcRoute(IPCRoute ipcRoute) {
        this.ipcRoute = ipcRoute;
    }
}

package com.netease.android.extension.servicekeeper.service.ipc.observable;

public interface IIPCObservableServiceKeeperExport {
}

package com.netease.android.extension.servicekeeper.service.ipc.lock;

public interface IIPCLockServiceKeeper {
}

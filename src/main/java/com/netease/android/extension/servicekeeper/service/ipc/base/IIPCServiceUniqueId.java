package com.netease.android.extension.servicekeeper.service.ipc.base;

public interface IIPCServiceUniqueId<T> {
}

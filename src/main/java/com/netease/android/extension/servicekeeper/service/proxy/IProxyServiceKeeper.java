package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;

public interface IProxyServiceKeeper {
    <T> T obtainProxy(ProxyServiceUniqueId<T> uniqueId) throws SDKServiceKeeperException;
    <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> uniqueId);
}

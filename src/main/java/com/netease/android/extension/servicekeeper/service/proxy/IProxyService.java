package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;

public interface IProxyService<T> {


















    T getProxy();
    <T> T obtainProxy(ProxyServiceUniqueId<T> arg0) throws SDKServiceKeeperException;
    <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> arg0);
}

package com.netease.android.extension.servicekeeper.service.proxy;

public interface IProxyServiceKeeper {
    Object obtainProxyOrNull(ProxyServiceUniqueId<Object> arg0);
}

package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.service.IServiceTick;

/**
 * A service that hands out one proxy object.
 */
public interface IProxyService<Proxy> extends IServiceTick<ProxyServiceUniqueId<Proxy>> {
    Proxy getProxy();
}

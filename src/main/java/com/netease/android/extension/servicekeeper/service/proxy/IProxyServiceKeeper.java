/*
 * A contract for the keeper of proxy services. It returns the proxy for an id, and on failure
 * either throws SDKServiceKeeperException or, in the OrNull form, returns null.
 */
package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;

public interface IProxyServiceKeeper extends IProxyServiceKeeperExport, IServiceKeeper<ProxyServiceUniqueId, IProxyService> {
    <T> T obtainProxy(ProxyServiceUniqueId<T> uniqueId) throws SDKServiceKeeperException;
    <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> uniqueId);
}

/*
 * Looks up the proxy service registered for an id and returns its proxy object, typed by the id's
 * parameter. obtainProxy reports a missing service or a failing getProxy as
 * SDKServiceKeeperException. obtainProxyOrNull logs the same cases and returns null.
 */
package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.util.ELog;

public class ProxyServiceKeeper extends AbstractServiceKeeper<ProxyServiceUniqueId, IProxyService> implements IProxyServiceKeeper {

    @Override
    @NonNull
    public <T> T obtainProxy(ProxyServiceUniqueId<T> uniqueId) throws SDKServiceKeeperException {
        IProxyService proxyService = getServiceOrThrow(uniqueId, "obtainProxy");

        if (proxyService == null) {
            throw new SDKServiceKeeperException("["+ getClass().getSimpleName() + "]obtainProxy, the service uniqueId " + uniqueId + " is not found !");
        }

        try {
            // The cast to T is unchecked. Any Throwable raised while fetching the proxy is
            // rethrown as SDKServiceKeeperException naming the id.
            return (T) proxyService.getProxy();
        } catch (Throwable throwable) {
            throw new SDKServiceKeeperException("["+ getClass().getSimpleName() + "]obtainProxy, the service uniqueId " + uniqueId + " proxy cast error !");
        }
    }

    @Override
    @Nullable
    public <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> uniqueId) {
        // Uses the null-returning lookup, so a missing id leads to a log and null instead of an
        // exception.
        IProxyService proxyService = getServiceOrNull(uniqueId);

        if (proxyService == null) {
            // A new exception is passed only so the log carries the caller's stack trace; nothing
            // is thrown.
            ELog.e("["+ getClass().getSimpleName() + "]obtainProxyOrNull, the service uniqueId " + uniqueId + " is not found !", new SDKServiceKeeperException());
            return null;
        }

        try {
            return (T) proxyService.getProxy();
        } catch (Throwable throwable) {
            ELog.e("["+ getClass().getSimpleName() + "]obtainProxyOrNull, the service uniqueId " + uniqueId + " proxy cast error !", new SDKServiceKeeperException());
            return null;
        }
    }
}

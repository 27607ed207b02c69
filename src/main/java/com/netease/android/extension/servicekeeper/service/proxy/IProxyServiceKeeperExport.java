package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;

/**
 * 提供对外部空间Proxy service的托管、查找.
 */
public interface IProxyServiceKeeperExport {

    /**
     * 获取proxy service, 如果未找到则抛出异常。
     * @param uniqueId ServiceUniqueId
     * @return Proxy service mark instances.
     * @throws SDKServiceKeeperException
     */
    @NonNull
    <T> T obtainProxy(ProxyServiceUniqueId<T> uniqueId) throws SDKServiceKeeperException;

    /**
     * 获取proxy service，如果未找到则返回空。
     * @param uniqueId ServiceUniqueId
     * @return Proxy service mark instances.
     */
    @Nullable
    <T> T obtainProxyOrNull(ProxyServiceUniqueId<T> uniqueId);
}

/*
 * Identifies a proxy service. ProxyType is the type obtainProxy returns for this id, and
 * getUniqueIdType marks the id as a proxy id.
 */
package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;

public class ProxyServiceUniqueId<ProxyType> extends AbstractServiceUniqueId<IProxyServiceKeeper> {

    public ProxyServiceUniqueId() {
    }

    public ProxyServiceUniqueId(@NonNull String uniqueId) {
        super(uniqueId);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.PROXY_SERVICE_UNIQUE_ID;
    }
}

/*
 * Holds one proxy object under a proxy id, for ProxyServiceKeeper to hand back through getProxy.
 */
package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;

public class ProxyService<Proxy> extends AbstractServiceTick<ProxyServiceUniqueId<Proxy>> implements IProxyService<Proxy> {

    /**
     * Set only by the two-argument constructor; the class has no setter.
     */
    private Proxy proxy;

    /**
     * Sets no proxy, so getProxy returns null for services built this way.
     */
    public ProxyService(@NonNull ProxyServiceUniqueId<Proxy> uniqueId) {
        super(uniqueId);
    }

    public ProxyService(@NonNull ProxyServiceUniqueId<Proxy> uniqueId, @NonNull Proxy proxy) {
        super(uniqueId);
        this.proxy = proxy;
        ObjectExt.requireNonNull(proxy);
    }

    @Override
    @NonNull
    public Proxy getProxy() {
        return proxy;
    }
}

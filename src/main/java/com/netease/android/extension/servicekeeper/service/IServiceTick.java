package com.netease.android.extension.servicekeeper.service;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;

/**
 * A service registered with a service keeper under its unique id.
 */
public interface IServiceTick<ServiceUniqueId extends IServiceUniqueId> {
    ServiceUniqueId getUniqueId();
}

/*
 * Base service that takes its unique id at construction and uses that id as its identity.
 * getUniqueId returns the id, and equals and hashCode depend only on the id and the exact runtime
 * class, so two instances of the same class with equal ids count as the same service.
 */
package com.netease.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;

/**
 * ClassName:AbstractServiceTick
 * Description:Service Base
 * <p>
 */
public abstract class AbstractServiceTick<ServiceUniqueId extends IServiceUniqueId> implements IServiceTick<ServiceUniqueId> {

    /**
     * 服务唯一ID
     */
    public ServiceUniqueId serviceUniqueId;

    /**
     * 构造函数
     *
     * @param serviceUniqueId 服务唯一id
     */
    public AbstractServiceTick(@NonNull ServiceUniqueId serviceUniqueId) {
        ObjectExt.requireNonNull(serviceUniqueId);
        this.serviceUniqueId = serviceUniqueId;
    }

    /**
     * @return serial number of service
     */
    @NonNull
    @Override
    public ServiceUniqueId getUniqueId() {
        return serviceUniqueId;
    }

    /**
     * equals
     *
     * @param o Object
     * @return true or false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so services of different subclasses
        // are never equal, even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractServiceTick<?> that = (AbstractServiceTick<?>) o;

        return serviceUniqueId.equals(that.serviceUniqueId);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps it consistent with equals.
        return ObjectExt.hash(serviceUniqueId);
    }
}

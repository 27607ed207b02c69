package com.netease.android.extension.servicekeeper.id;

public class AbstractServiceUniqueId<T> {
    public AbstractServiceUniqueId(String arg0) { }
    public AbstractServiceUniqueId() { }
    public ServiceUniqueIdType getUniqueIdType() { return null; }
}

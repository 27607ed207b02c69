/*
 * A base for service ids whose identity is their name plus the type the subclass reports. equals,
 * hashCode and toString all read both fields, so equal ids behave alike as hash keys.
 */
package com.netease.android.extension.servicekeeper.id;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * A service id made of a name and the id's type; two ids are equal when both match.
 */
public abstract class AbstractServiceUniqueId<ServiceKeeper extends IServiceKeeper> implements IServiceUniqueId<ServiceKeeper> {
    @NonNull
    private final String name;

    public AbstractServiceUniqueId() {
        this("");
    }

    public AbstractServiceUniqueId(@NonNull String name) {
        // Turns a null name into an empty string, so equals and hashCode can call name's methods
        // without a null check.
        this.name = name == null ? "" : name;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public abstract ServiceUniqueIdType getUniqueIdType();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractServiceUniqueId)) {
            return false;
        }
        AbstractServiceUniqueId<?> other = (AbstractServiceUniqueId<?>) o;
        // Two objects of different subclasses still match when their names are equal and they
        // report the same type.
        return name.equals(other.name) && getUniqueIdType() == other.getUniqueIdType();
    }

    @Override
    public int hashCode() {
        ServiceUniqueIdType type = getUniqueIdType();
        // Combines the same two fields that equals compares; a null type adds 0.
        return 31 * name.hashCode() + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return getUniqueIdType() + ":" + name;
    }
}

package com.netease.ntunisdk.dg.util;

/**
 * One debug switch value; unset until set.
 */
public class SwitchValue<T> {
    private T value;

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}

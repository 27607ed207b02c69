package com.netease.ntunisdk.dg;

import com.netease.ntunisdk.dg.util.SwitchValue;

/**
 * A debug switch whose value holder is made once, on first use, by createValue.
 */
public abstract class DebugSwitch<T> {
    private SwitchValue<T> value;

    public abstract SwitchValue<T> createValue();

    public synchronized SwitchValue<T> getValue() {
        if (value == null) {
            value = createValue();
        }
        return value;
    }

    public T get() {
        return getValue().get();
    }

    public void set(T newValue) {
        getValue().set(newValue);
    }
}

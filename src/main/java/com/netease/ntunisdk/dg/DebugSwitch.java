package com.netease.ntunisdk.dg;

import com.netease.ntunisdk.dg.util.SwitchValue;

public class DebugSwitch<T> {

    public <V> SwitchValue<V> createValue() { return new SwitchValue<>(); }

}

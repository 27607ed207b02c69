package com.netease.android.extension.modular.base;

public class SDKConfigurationModule<T> {
    public Object getConfig() { return null; }
}

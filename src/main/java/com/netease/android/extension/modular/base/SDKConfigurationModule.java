package com.netease.android.extension.modular.base;

import com.netease.android.extension.modular.SDKModule;

/**
 * The module that holds an SDK instance's configuration once it has launched.
 */
public interface SDKConfigurationModule<Config> extends SDKModule<Config> {
    Config getConfig();
}

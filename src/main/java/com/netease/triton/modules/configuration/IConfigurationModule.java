/*
 * Module interface typed over TritonConfig, exposing that configuration through getConfig.
 */
package com.netease.triton.modules.configuration;

import com.netease.android.extension.modular.base.SDKConfigurationModule;
import com.netease.triton.TritonConfig;

/**
 * Triton's configuration module.
 */
public interface IConfigurationModule extends SDKConfigurationModule<TritonConfig> {
    TritonConfig getConfig();
}

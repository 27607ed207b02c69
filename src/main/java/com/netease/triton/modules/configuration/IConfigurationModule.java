package com.netease.triton.modules.configuration;

import com.netease.triton.TritonConfig;

public interface IConfigurationModule {
    TritonConfig getConfig();
}

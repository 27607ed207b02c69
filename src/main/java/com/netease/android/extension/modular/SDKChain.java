/*
 * Runs a list of modules as an interceptor chain. Each proceed call hands the module at index a
 * new chain positioned one step further, which carries the config passed to proceed. A module
 * continues the sequence by calling proceed on the chain it receives, and proceed does nothing
 * once the index passes the end.
 */
package com.netease.android.extension.modular;

import java.util.List;

/**
 * 执行{@linkplain SDKModule#onLaunch(SDKLaunchMode, SDKModule.Chain)} 时的连接类，该类为默认实现
 *
 */

public class SDKChain<Config> implements SDKModule.Chain<Config> {

    /** 该次链式执行的所有{@linkplain SDKModule} */
    private List<SDKModule<Config>> modules;
    /** 目前该执行的模块下标 */
    private int index;
    /** 执行的配置 */
    private Config config;

    public SDKChain(List<SDKModule<Config>> modules, int index, Config config) {
        this.modules = modules;
        this.index = index;
        this.config = config;
    }

    @Override
    public void proceed(SDKLaunchMode launchMode, Config config) throws Exception {
        if (index >= modules.size()) {
            return;
        }
        // The config argument goes forward, not the field, so a module can replace the config for
        // later modules. Example with [A, B] from index 0: A receives the chain at 1, and when A
        // proceeds, B receives the chain at 2, whose proceed returns at once.
        SDKChain<Config> next = new SDKChain<Config>(modules, index + 1, config);
        SDKModule<Config> interceptor = modules.get(index);
        interceptor.onLaunch(launchMode, next);
    }

    @Override
    public Config config() {
        return config;
    }
}

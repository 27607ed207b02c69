package com.netease.android.extension.modular;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;

/**
 * One module in the SDK launch chain. It is launched through Chain, shut down by the manager, and
 * can be registered as a service.
 */
public interface SDKModule<Config> {

    /**
     * 当{@linkplain SDKModuleManger#prepare()}时调用，传递功能模块的配置
     *
     * @param launchMode {@linkplain SequenceSDKModuleManger#prepare()} 调用的启动模式
     * @param chain 可继续执行的下一个{@linkplain SDKModule}
     * @throws Exception 任何会导致SDK启动流程中断的Exception
     */
    void onLaunch(SDKLaunchMode launchMode, Chain<Config> chain) throws Exception;

    /**
     * 当{@linkplain SequenceSDKModuleManger#shutdown()} 时被调用，请实现模块的下线工作
     *
     * @param launchMode {@linkplain SequenceSDKModuleManger#prepare()} 调用的启动模式
     * @throws Exception 任何会导致SDK启动流程中断的Exception
     */
    void onShutdown(SDKLaunchMode launchMode) throws Exception;

    /** @return 当前{@linkplain SDKModule}是否初始化且未被关闭 */
    boolean isLaunched();

    void onSDKStart(SDKLaunchMode launchMode) throws Exception;

    void onSDKStop(SDKLaunchMode launchMode) throws Exception;

    void onSDKShutdown(SDKLaunchMode launchMode) throws Exception;

    /**
     * Null is allowed. In AbstractSDKModule a null controller skips service registration and
     * unregistration.
     */
    void setServiceKeeperController(@Nullable IServiceKeeperController serviceKeeperController);

    /**
     * Links modules for launching. A module must call proceed for the modules after it to launch.
     */
    interface Chain<Config> {

        /**
         * 继续执行 {@linkplain SDKModule#onLaunch(SDKLaunchMode, Chain)}
         *
         * @param config 更新后的配置模型
         * @param launchMode {@linkplain SequenceSDKModuleManger#prepare()} 调用的启动模式
         */
        void proceed(SDKLaunchMode launchMode, Config config) throws Exception;

        /**
         * Returns the config this chain was created with, which is the value passed to the
         * previous module's proceed.
         */
        Config config();
    }

}

/*
 * Owns the SDK configuration. On launch it takes a copy of the chain's config, validates it, fills
 * in missing defaults, publishes it as a proxy service and passes it down the launch chain. The
 * copy is kept across launches, so a non-cold launch that already has one reuses it instead of
 * cloning again. Shutdown withdraws the published service but keeps the copy, which getConfig
 * still returns.
 */
package com.netease.triton.modules.configuration;

import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.timingschedule.TimingSchedule;
import com.netease.android.extension.timingschedule.alarm.AlarmTimingSchedule;
import com.netease.android.extension.timingschedule.never.NeverTimingSchedule;
import com.netease.triton.TritonConfig;
import com.netease.triton.modules.detection.strategy.alpha.AlphaDetectionStrategy;
import com.netease.triton.util.CollectionUtil;
import com.netease.triton.util.S;
import com.netease.triton.util.ServerUtil;
import com.netease.triton.util.TritonUtil;

public class ConfigurationModule extends AbstractSDKModule<TritonConfig> implements IConfigurationModule {

    /**
     * Private copy of the chain's config. It is null until the first launch and is kept after
     * shutdown.
     */
    private TritonConfig config;

    @Override
    public ProxyServiceUniqueId serviceUniqueId() {
        return S.Service.SUID__MODULE_CONFIGURATION;
    }

    @VisibleForTesting
    public void checkConfig(TritonConfig config) {
        if (TritonUtil.getApplicationContext() == null) {
            throw new IllegalArgumentException("Context is null!");
        } else if (config.getNetworkStatusCacheTime() < 0) {
            throw new IllegalArgumentException("Network status cache time can not be "
                    + "negative!");
        } else if (config.getPingTimeout() < 0) {
            throw new IllegalArgumentException("Ping timeout can not be negative!");
        } else if (config.getPingCacheTime() < 0) {
            throw new IllegalArgumentException("Ping cache time can not be negative!");
        } else if (config.getSocketTimeout() < 0) {
            throw new IllegalArgumentException("Socket timeout can not be negative!");
        } else if (config.getSocketCacheTime() < 0) {
            throw new IllegalArgumentException("Socket cache time can not be negative!");
        }
    }

    @VisibleForTesting
    public void initDefaultConfig(TritonConfig config) {
        // With realtime detection on, the alarm schedule is created only when no schedule is set,
        // so a schedule the caller supplied is kept.
        if (config.isRealtimeDetection()) {
            if (config.getTimingSchedule() == null) {
                config.setTimingSchedule(new AlarmTimingSchedule(TritonUtil.getApplicationContext(),
                        3000, 3000, "ACTION_TRITON_ALARM_TIMING_SCHEDULE"));
            }
        } else {
            // With realtime detection off, any schedule that is not a never-schedule is replaced.
            // The error is logged only when a schedule had actually been set, so a null one is
            // replaced silently.
            TimingSchedule timingSchedule = config.getTimingSchedule();
            if (!(timingSchedule instanceof NeverTimingSchedule)) {
                config.setTimingSchedule(new NeverTimingSchedule());
                if (timingSchedule != null) {
                    S.LOG.e("[ConfigurationModule]TimingSchedule is downgrade to"
                            + " NeverTimingSchedule from " + timingSchedule.getClass()
                            .getSimpleName() + " due to the config of realtimeDetection is "
                            + "false!");
                }
            }
        }

        // An empty or null public server list falls back to the default list. A null detection
        // strategy falls back to the alpha strategy.
        if (CollectionUtil.isEmpty(config.getPublicServers())) {
            config.setPublicServers(ServerUtil.getDefaultChinaPublicServer());
        }

        if (config.getDetectionStrategy() == null) {
            config.setDetectionStrategy(new AlphaDetectionStrategy());
        }
    }

    @Override
    public void onModuleLaunch(SDKLaunchMode launchMode,
            SDKModule.Chain<TritonConfig> chain) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[ConfigurationModule]onModuleLaunch...");
        }

        // 处理配置
        if (launchMode == SDKLaunchMode.COLD || config == null) {
            config = chain.config().clone();
        }
        if (S.LOG.showLog()) {
            S.LOG.i("[ConfigurationModule]Real config: " + config);
        }
        // Validation runs before the defaults are filled, so negative values are rejected rather
        // than hidden. A throw here stops the launch before the service is registered or the chain
        // proceeds.
        checkConfig(config);
        initDefaultConfig(config);

        // 提供配置
        getServiceKeeperController().register(new ProxyService<>(S.Service
                .SUID__GET_CONFIGURATION, new NFunc0R<TritonConfig>() {
            @Override
            public TritonConfig call() {
                return config;
            }
        }));

        // Downstream modules receive the checked, default-filled copy instead of the chain's
        // original config.
        chain.proceed(launchMode, config);
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode launchMode) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[ConfigurationModule]onModuleShutDown...");
        }

        // 取消提供配置
        getServiceKeeperController().unregister(S.Service.SUID__GET_CONFIGURATION);
    }

    @Override
    public TritonConfig getConfig() {
        return config;
    }
}

/*
 * SDK module that exposes the configured detection strategy and republishes its results. On launch
 * it registers an observable service under the detection-result id, subscribes itself to the
 * strategy, then passes control on down the launch chain. Each detection status the strategy
 * reports is sent to that observable. Shutdown removes the subscription and then the registration.
 */
package com.netease.triton.modules.detection.strategy;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.observable.DefaultObservableService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.triton.TritonConfig;
import com.netease.triton.framework.strategy.detection.DetectionStrategy;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.OnDetectionListener;
import com.netease.triton.util.S;

public class DetectionStrategyModule
        extends AbstractSDKModule<TritonConfig>
        implements IDetectionStrategyModule,
        OnDetectionListener {

    private DetectionStrategy detectionStrategy;
    private DefaultObservableService<NetworkDetectionStatus> onDetectionObservable;

    @Override
    public void onModuleLaunch(SDKLaunchMode launchMode, SDKModule.Chain<TritonConfig> chain) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionStrategyModule]" + "onModuleLaunch...");
        }
        TritonConfig config = chain.config();
        detectionStrategy = config.getDetectionStrategy();
        // The observable must exist before this module is added as a listener, because onDetection
        // sends to it without a null check.
        onDetectionObservable = new DefaultObservableService<NetworkDetectionStatus>(
                S.Service.SUID__OBSERVABLE_DETECTION_RESULT
        );
        getServiceKeeperController().register(onDetectionObservable);
        detectionStrategy.addOnDetectionListener(this);
        // Proceeds only after registration, so modules launched later in the chain can already
        // find the result observable.
        chain.proceed(launchMode, config);
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode launchMode) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionStrategyModule]" + "onModuleShutDown...");
        }
        // The module unsubscribes before the observable is unregistered, so no status is relayed
        // to a service that is being removed.
        detectionStrategy.removeOnDetectionListener(this);
        if (onDetectionObservable != null) {
            getServiceKeeperController().unregister(onDetectionObservable);
        }
    }

    @Override
    public DetectionStrategy getDetectionStrategy() {
        return detectionStrategy;
    }

    @Override
    public void onDetection(NetworkDetectionStatus networkDetectionStatus) {
        // Relays each status unchanged to the subscribers of the observable.
        onDetectionObservable.send(networkDetectionStatus);
    }

    @Override
    public ProxyServiceUniqueId serviceUniqueId() {
        return S.Service.SUID__MODULE_DETECTION_STRATEGY;
    }
}

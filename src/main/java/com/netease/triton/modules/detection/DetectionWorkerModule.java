/*
 * Creates the detection worker at launch and ties it to the SDK lifecycle. Launch takes the
 * strategy from the strategy module's proxy and the schedule from the chain's config. SDK start
 * begins the schedule and subscribes to network monitor notifications, which reach the worker's
 * onNetworkChange; SDK stop reverses both steps.
 */
package com.netease.triton.modules.detection;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.NotifyServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.triton.TritonConfig;
import com.netease.triton.modules.detection.strategy.IDetectionStrategyModule;
import com.netease.triton.util.S;

/**
 * 探测worker模块
 */
public class DetectionWorkerModule extends AbstractSDKModule<TritonConfig> implements
        IDetectionWorkerModule {

    /**
     * Null until launch. forceDetectIfNeeded, the subscriber and onSDKStop check it, but
     * onSDKStart does not.
     */
    private DetectionWorker detectionWorker;

    @Override
    public ProxyServiceUniqueId serviceUniqueId() {
        return S.Service.SUID__MODULE_DETECTION_WORKER;
    }

    @Override
    public void forceDetectIfNeeded() {
        if (detectionWorker != null) {
            detectionWorker.forceDetectIfNeeded();
        }
    }

    /**
     * Held in a field so that the same instance subscribed in onSDKStart can be unsubscribed in
     * onSDKStop.
     */
    private NotifyServiceSubscriber networkChangeSubscriber = new NotifyServiceSubscriber() {

        @Override
        public void onReceive() {
            if (S.LOG.showLog()) {
                S.LOG.i("[DetectionWorkerModule]networkChangeSubscriber received");
            }

            if (detectionWorker != null) {
                detectionWorker.onNetworkChange();
            }
        }
    };

    @Override
    public void onModuleLaunch(SDKLaunchMode launchMode,
            SDKModule.Chain<TritonConfig> chain) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionWorkerModule]onModuleLaunch...");
        }

        TritonConfig config = chain.config();

        IDetectionStrategyModule detectionStrategyModule = getServiceKeeperController()
                .obtainProxy(S.Service.SUID__MODULE_DETECTION_STRATEGY);

        // Each launch builds a new worker that replaces any earlier one. Its constructor binds the
        // schedule and prepares the strategy.
        detectionWorker = new DetectionWorker(detectionStrategyModule.getDetectionStrategy(),
                config.getTimingSchedule());

        chain.proceed(launchMode, config);
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode) throws Exception {
        super.onSDKStart(launchMode);

        detectionWorker.start();
        getServiceKeeperController().subscribe(S.Service
                .SUID__OBSERVABLE_NETWORK_MONITOR, networkChangeSubscriber);
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode) throws Exception {
        super.onSDKStop(launchMode);

        if (detectionWorker != null) {
            detectionWorker.stop();
        }
        // The unsubscribe runs even when no worker was ever created.
        getServiceKeeperController().unsubscribe(S.Service
                .SUID__OBSERVABLE_NETWORK_MONITOR, networkChangeSubscriber);
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode launchMode) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionWorkerModule]onModuleShutDown...");
        }
    }
}

/*
 * Keeps the latest network detection status in a time-limited memory cache and offers it to other
 * modules as a service. On launch it builds the cache from the configured cache time, seeds it
 * with UNKNOWN, then subscribes to two observables: detection results overwrite the cached status,
 * while network-monitor notifications clear it. Shutdown drops both subscriptions but leaves the
 * cache in place. Reads go straight to the cache.
 */
package com.netease.triton.modules.networkstatus;

import com.netease.android.extension.cache.memory.MemoryCacheItem;
import com.netease.android.extension.cache.memory.SampleMemoryCacheItem;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.NotifyServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.triton.TritonConfig;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.util.S;

public class NetworkStatusModule extends AbstractSDKModule<TritonConfig> implements INetworkStatusModule {

    /**
     * Null until onModuleLaunch runs, so updateNetworkStatus and getCurrentNetworkDetectionStatus
     * must not be called before launch.
     */
    public MemoryCacheItem<NetworkDetectionStatus> currentNetworkStatusCache;

    public NotifyServiceSubscriber networkChangeSubscriber = new NotifyServiceSubscriber() {
        @Override
        public void onReceive() {
            // A network change clears the entry rather than writing a value, so the old result is
            // not reused on the new network; the supplier given to the cache at launch returns
            // UNKNOWN.
            currentNetworkStatusCache.clear();
        }
    };

    public ServiceSubscriber<NetworkDetectionStatus> detectionResultSubscriber = new ServiceSubscriber<NetworkDetectionStatus>() {
        @Override
        public void onReceive(NetworkDetectionStatus networkDetectionResult) {
            updateNetworkStatus(networkDetectionResult);
        }
    };

    @Override
    public void onModuleLaunch(final SDKLaunchMode launchMode, SDKModule.Chain<TritonConfig> chain) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[NetworkStatusModule]onModuleLaunch...");
        }

        TritonConfig tritonConfig = chain.config();
        // The cache time comes from TritonConfig; the supplier handed to the cache returns UNKNOWN
        // and logs a reset each time it is called.
        currentNetworkStatusCache = new SampleMemoryCacheItem<NetworkDetectionStatus>(tritonConfig.getNetworkStatusCacheTime(), new NFunc0R<NetworkDetectionStatus>() {
            @Override
            public NetworkDetectionStatus call() {
                if (S.LOG.showLog()) {
                    S.LOG.i("[NetworkStatusModule]Reset NetworkStatus to UNKNOWN.");
                }
                return NetworkDetectionStatus.UNKNOWN;
            }
        });

        // Seeds the cache with UNKNOWN before any detection result has arrived.
        updateNetworkStatus(NetworkDetectionStatus.UNKNOWN);

        // Subscribing only after the cache exists keeps an early notification from reaching a null
        // field; the next module in the chain runs only after both subscriptions are in place.
        getServiceKeeperController().subscribe(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, detectionResultSubscriber);
        getServiceKeeperController().subscribe(S.Service.SUID__OBSERVABLE_NETWORK_MONITOR, networkChangeSubscriber);

        chain.proceed(launchMode, tritonConfig);
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode launchMode) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[NetworkStatusModule]onModuleShutDown...");
        }

        // Unsubscribes the same subscriber instances that launch registered, so these fields must
        // not be reassigned in between.
        getServiceKeeperController().unsubscribe(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, detectionResultSubscriber);
        getServiceKeeperController().unsubscribe(S.Service.SUID__OBSERVABLE_NETWORK_MONITOR, networkChangeSubscriber);
    }

    public void updateNetworkStatus(NetworkDetectionStatus networkDetectionResult) {
        if (S.LOG.showLog()) {
            S.LOG.i("[NetworkStatusModule]updateNetworkStatus, networkDetectionResult: " + networkDetectionResult);
        }

        // Any status, UNKNOWN included, replaces the cached one.
        currentNetworkStatusCache.update(networkDetectionResult);
    }

    @Override
    public NetworkDetectionStatus getCurrentNetworkDetectionStatus() {
        return currentNetworkStatusCache.get();
    }

    @Override
    public ProxyServiceUniqueId serviceUniqueId() {
        return S.Service.SUID__MODULE_NETWORK_STATUS;
    }
}

/*
 * Holds the library-wide logger and the string-keyed service identifiers used to register and look
 * up modules, event streams and the configuration supplier in the service keeper. Fields in the
 * nested interface are implicitly public static final, so each identifier is one shared constant.
 * `ProxyServiceUniqueId` entries name components obtained as proxies. `ObservableServiceUniqueId`
 * entries name event channels: the network-monitor channel carries a `Void` payload, and the
 * detection-result channel carries a `NetworkDetectionStatus`.
 */
package com.netease.triton.util;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.log.NLogger;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.triton.TritonConfig;
import com.netease.triton.modules.configuration.IConfigurationModule;
import com.netease.triton.modules.detection.IDetectionWorkerModule;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.strategy.IDetectionStrategyModule;
import com.netease.triton.modules.networkstatus.INetworkStatusModule;

@SuppressWarnings("unused")
public final class S {

    /**
     * The one logger that `PingUtil` and `SocketUtil` log through, gated by `showLog()` at most
     * call sites.
     */
    public static final NLogger LOG = new NLogger();

    public interface Service {

        //region [Module And Observable]

        ProxyServiceUniqueId<IConfigurationModule> SUID__MODULE_CONFIGURATION = new ProxyServiceUniqueId<>("SUID__MODULE_CONFIGURATION");

        ProxyServiceUniqueId<IDetectionStrategyModule> SUID__MODULE_DETECTION_STRATEGY = new ProxyServiceUniqueId<>("SUID__MODULE_DETECTION_STRATEGY");

        ProxyServiceUniqueId<IDetectionWorkerModule> SUID__MODULE_DETECTION_WORKER = new ProxyServiceUniqueId<>("SUID__MODULE_DETECTION_WORKER");

        ProxyServiceUniqueId<INetworkStatusModule> SUID__MODULE_NETWORK_STATUS = new ProxyServiceUniqueId<>("SUID__MODULE_NETWORK_STATUS");

        ObservableServiceUniqueId<Void> SUID__OBSERVABLE_NETWORK_MONITOR = new ObservableServiceUniqueId<>("SUID__OBSERVABLE_NETWORK_MONITOR");

        ObservableServiceUniqueId<NetworkDetectionStatus> SUID__OBSERVABLE_DETECTION_RESULT = new ObservableServiceUniqueId<>("SUID__OBSERVABLE_DETECTION_RESULT");

        //endregion

        //region [Options Service]

        ProxyServiceUniqueId<NFunc0R<TritonConfig>> SUID__GET_CONFIGURATION = new ProxyServiceUniqueId<>("SUID__GET_CONFIGURATION");

        //endregion
    }

}
